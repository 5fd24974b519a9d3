/*
 * Parses one XML file off the main thread into a list of maps, one map per element child of the
 * root, keyed by that element's child element names. The one execute argument names the file
 * without .xml. onPostExecute then runs on the main thread and keeps a non-null list both in a
 * Global field and, through saveObject, as JSON in the preferences; the subclasses change only
 * that last step.
 */
package com.vellanex.chinesewriting.asynk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.vellanex.chinesewriting.Global;
import com.vellanex.chinesewriting.models.MyObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the visual dictionary (<category>.xml) where windows_category.xml is read from, and keeps
 * it in Global and in the preferences. PhrasesData and VocabData load theirs the same way.
 */
public class GetDictionaryData extends
		AsyncTask<String, Void, ArrayList<Map<String, String>>> {

	Context cont;

	public GetDictionaryData(Context context) {
		cont = context;
	}

	@Override
	protected ArrayList<Map<String, String>> doInBackground(String... params) {
		// The folder name drops every dot and @ from the package name, so for
		// com.vellanex.chinesewriting and argument x the path ends in
		// comvellanexchinesewriting/android/x.xml.
		try (InputStream stream = Global.comboornot ? new FileInputStream(
				new File(Environment.getExternalStorageDirectory() + "/"
						+ cont.getPackageName().replaceAll("[@.]*", "")
						+ "/android/" + params[0] + ".xml"))
				: cont.getAssets().open(params[0] + ".xml")) {
			NodeList items = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(stream).getDocumentElement()
					.getChildNodes();
			ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < items.getLength(); i++) {
				// Whitespace between elements arrives as text nodes, which are skipped here.
				if (items.item(i).getNodeType() != Node.ELEMENT_NODE)
					continue;
				Map<String, String> entry = new HashMap<String, String>();
				NodeList fields = items.item(i).getChildNodes();
				for (int j = 0; j < fields.getLength(); j++) {
					// Attributes are ignored; a repeated child name keeps only its last text, and
					// a child with nested elements gets all their text joined.
					if (fields.item(j).getNodeType() == Node.ELEMENT_NODE)
						entry.put(fields.item(j).getNodeName(), fields.item(j)
								.getTextContent());
				}
				list.add(entry);
			}
			return list;
		} catch (Exception e) {
			// Any failure, such as a missing file or bad XML, gives null, so onPostExecute leaves
			// Global and the preferences as they were.
			Log.e("dictionary " + params[0], " " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Map<String, String>> result) {
		if (result != null) {
			Global.vdsubclasslist = result;
			saveObject("MYDictionary", result);
		}
	}

	/* keeps the list where SplashScreen.getObject(Global.Appid + reference) finds it */
	void saveObject(String reference, ArrayList<Map<String, String>> list) {
		MyObject myobject = new MyObject();
		myobject.setDictionaryList(list);
		SharedPreferences.Editor editor = cont.getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE).edit();
		// With Appid chinesewriting and reference MYDictionary the key is
		// MyObjectchinesewritingMYDictionary.
		editor.putString("MyObject" + Global.Appid + reference,
				new Gson().toJson(myobject));
		editor.commit();
	}
}
