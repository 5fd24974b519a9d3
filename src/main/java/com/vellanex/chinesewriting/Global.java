package com.vellanex.chinesewriting;

import com.vellanex.chinesewriting.activity.SplashScreen.XmlItem;
import com.vellanex.chinesewriting.models.BucketPathBean;

import java.util.ArrayList;
import java.util.Map;

/** Build settings and the content shared by the screens. */
public class Global {

	/* true: the content is downloaded (combo build); false: it is bundled in the assets */
	public static boolean comboornot = false;
	/* bundled build: "vd" loads the visual dictionary, any other value phrases and vocabulary */
	public static String filecategory = "vd";
	/**
	 * Part of every preferences key built from it, e.g. "MyObject" + Appid + "Phrases"; changing
	 * it leaves stored values unread.
	 */
	public static String Appid = "chinesewriting";
	public static String emailId = "";

	public static ArrayList<BucketPathBean> bucketlist;
	/**
	 * Null until loaded. Being static, these outlive an activity, so the tests reset them.
	 */
	public static ArrayList<XmlItem> xmlArray;
	public static ArrayList<Map<String, String>> vdsubclasslist,
			phrasesubclasslist, vocabsubclasslist;
	public static ArrayList<Integer> totalquizcount = new ArrayList<Integer>();
}
