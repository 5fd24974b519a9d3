/*
 * Runs the bundled build, which takes its content from the assets, through AppLauncher.start and
 * checks what the splash screen leaves behind: the device class and orientation, the parsed
 * catalogue and quiz counts, the dictionaries and their preference cache, and the screen started
 * for each login state. Before each test the Global lists and filecategory are reset, because one
 * test sets filecategory to phrases and all tests share the same statics. titles and next are also
 * used by ComboDownloadTest.
 */
package com.vellanex.chinesewriting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import com.google.gson.Gson;
import com.vellanex.chinesewriting.App;
import com.vellanex.chinesewriting.AppLauncher;
import com.vellanex.chinesewriting.Global;
import com.vellanex.chinesewriting.models.MyObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bundled build: device check, parsing, dictionaries and routing, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * The preference file the app itself writes, read by the checks below.
	 */
	SharedPreferences prefs;

	@Before
	public void resetBuild() {
		Global.comboornot = false;
		Global.filecategory = "vd";
		Global.xmlArray = null;
		Global.vdsubclasslist = Global.phrasesubclasslist = Global.vocabsubclasslist = null;
		Global.totalquizcount.clear();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * Needs a successful start first: a null xmlArray throws NullPointerException.
	 */
	static ArrayList<String> titles() {
		ArrayList<String> titles = new ArrayList<String>();
		for (SplashScreen.XmlItem item : Global.xmlArray)
			titles.add(item.getTaskTitle());
		return titles;
	}

	/**
	 * getNextStartedActivity removes the intent it returns and gives null when no screen was
	 * started, which throws here; tests that expect no screen call it directly.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getAction();
	}

	@Test
	public void phoneShowsSlabSplashAndRecordsDeviceAndNetwork() throws Exception {
		Activity activity = AppLauncher.start();
		App app = (App) activity.getApplication();
		assertFalse(app.isTablet());
		assertEquals("splash_slab", AppLauncher.splashShown(activity));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// With its default setup Robolectric reports a connected mobile network, hence this
		// status.
		assertEquals("Mobile data enabled", app.getNetworkStatus());
		assertEquals("com.vellanex.chinesewriting.Welcome_Activity_slab", next(activity));
	}

	/**
	 * The xlarge-land qualifiers make the app treat the device as a tablet and lock it to
	 * landscape.
	 */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletShowsLandscapeSplashAndGoesToTabletWelcome() throws Exception {
		Activity activity = AppLauncher.start();
		assertTrue(((App) activity.getApplication()).isTablet());
		assertEquals("splash_landscape_1", AppLauncher.splashShown(activity));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals("com.vellanex.chinesewriting.Welcome_Activity", next(activity));
	}

	@Test
	public void bundledCatalogueSkipsInactiveItemsAndIsStored() throws Exception {
		Activity activity = AppLauncher.start();
		// The bundled catalogue has no phrases item, unlike the downloaded one in
		// ComboDownloadTest.
		assertEquals(Arrays.asList("alphabets", "numbers", "vocabulary"), titles());
		SplashScreen.SubItemList strokes = Global.xmlArray.get(0).getChepterlist().get(0);
		assertEquals(Arrays.asList("video", "writing", "flashcard", "quiz"), strokes.getTasklist());
		assertEquals("一", strokes.getwriterlist().get(0).getwriterititle());
		assertEquals("choice", strokes.getQuizList().get(0).getquiztype());
		assertEquals(2, strokes.gettotalquizcount());
		// two active lessons have a quiz; the last one counted has one question
		assertEquals(2, prefs.getInt("TotalQuizCount", -1));
		assertEquals(1, ((App) activity.getApplication()).getTotalquizcount());
		// The category list is kept as JSON under the key MyObject, with the same three items as
		// xmlArray.
		MyObject stored = new Gson().fromJson(prefs.getString("MyObject", ""), MyObject.class);
		assertEquals(3, stored.getStoredList().size());
		assertEquals("numbers", stored.getStoredList().get(1).getTaskTitle());
	}

	@Test
	public void visualDictionaryIsLoadedCachedAndTakenFromTheCacheNextTime() throws Exception {
		AppLauncher.start();
		// With filecategory vd only the visual dictionary is loaded.
		assertEquals(3, Global.vdsubclasslist.size());
		assertEquals("水", Global.vdsubclasslist.get(0).get("chinese"));
		assertNull(Global.phrasesubclasslist);
		assertNull(Global.vocabsubclasslist);

		// the next start finds the cached list and loads nothing
		String key = "MyObject" + Global.Appid + "MYDictionary";
		MyObject cached = new Gson().fromJson(prefs.getString(key, ""), MyObject.class);
		assertEquals(3, cached.getDictionaryList().size());
		// Dropping one cached entry sets the cache apart from the file: the second start must show
		// 2, not the file's 3.
		cached.getDictionaryList().remove(0);
		prefs.edit().putString(key, new Gson().toJson(cached)).commit();
		Global.vdsubclasslist = null;
		AppLauncher.start();
		assertEquals(2, Global.vdsubclasslist.size());
	}

	@Test
	public void otherCategoryLoadsPhrasesAndVocabulary() throws Exception {
		// Any value other than vd loads phrases and vocabulary instead of the visual dictionary.
		Global.filecategory = "phrases";
		AppLauncher.start();
		assertNull(Global.vdsubclasslist);
		assertEquals(2, Global.phrasesubclasslist.size());
		assertEquals(4, Global.vocabsubclasslist.size());
		assertEquals("father", Global.vocabsubclasslist.get(1).get("english"));
		assertTrue(prefs.contains("MyObject" + Global.Appid + "Phrases"));
		assertTrue(prefs.contains("MyObject" + Global.Appid + "Vocabulary"));
	}

	@Test
	public void manualLoginGoesToModules() throws Exception {
		// The login flag's key is is_user_login followed by the user_key value.
		prefs.edit().putBoolean("DontShowAgainHTU", true).putString("user_key", "li@example.com")
				.putBoolean("is_user_login" + "li@example.com", true).commit();
		Activity activity = AppLauncher.start();
		assertEquals("com.vellanex.chinesewriting.Module_Zigzag_Activity_slab", next(activity));
		// Read with default true, so passing shows the app wrote false.
		assertFalse(prefs.getBoolean("isGuestlogin", true));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void socialLoginOnTabletGoesToModules() throws Exception {
		// The social-login flag is keyed the same way, isfromfacebooklogin followed by the user.
		prefs.edit().putBoolean("DontShowAgainHTU", true).putString("user_key", "wang")
				.putBoolean("isfromfacebooklogin" + "wang", true).commit();
		Activity activity = AppLauncher.start();
		assertEquals("com.vellanex.chinesewriting.Module_Zigzag_Activity", next(activity));
		assertFalse(prefs.getBoolean("isGuestlogin", true));
	}

	@Test
	public void anyoneElseBecomesGuestAndProgressIsReset() throws Exception {
		String id = Global.Appid;
		// Progress keys join a prefix, Appid and indexes as text: halfinnerdone + id + 0 + 3 is
		// halfinnerdonechinesewriting03, since each int is appended to the string built before it.
		prefs.edit().putBoolean("DontShowAgainHTU", true)
				.putBoolean("halfinnerdone" + id + 0 + 3, true) // alphabets, task 3
				.putBoolean("allhalfouterdone" + id + 1, true) // numbers
				.putBoolean("halfinnerdone" + id + 2 + 0 + 0, true) // vocabulary, lesson 0, task 0
				.putBoolean("allhalfinnerdone" + id + 2 + 0, true).commit();
		Activity activity = AppLauncher.start();
		assertEquals("com.vellanex.chinesewriting.Module_Zigzag_Activity_slab", next(activity));
		assertTrue(prefs.getBoolean("isGuestlogin", false));
		assertEquals("guest", prefs.getString("user_key", null));
		// Each flag is read with default true, so it must still be present and set to false: a
		// removed flag fails as surely as one left true.
		for (String flag : Arrays.asList("halfinnerdone" + id + 0 + 3, "allhalfouterdone" + id + 1,
				"halfinnerdone" + id + 2 + 0 + 0, "allhalfinnerdone" + id + 2 + 0))
			assertFalse(flag, prefs.getBoolean(flag, true));
	}
}
