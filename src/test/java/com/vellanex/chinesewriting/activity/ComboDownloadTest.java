/*
 * Runs the combo build against BackendStub: each test loads stubs/stub.properties, usually starts
 * the server on those settings, launches the app through AppLauncher.start and checks the unpacked
 * files under external storage, the Global lists, the stored version and the next screen. Global's
 * statics are cleared before each test so lists left by an earlier start cannot make a check pass,
 * and comboornot goes back to false afterwards for the bundled-build tests.
 */
package com.vellanex.chinesewriting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vellanex.chinesewriting.AppLauncher;
import com.vellanex.chinesewriting.Global;
import com.vellanex.chinesewriting.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.BackendStub;

/** The combo build: keys, paths and android.zip from the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ComboDownloadTest {

	/**
	 * A fresh Properties for each test, since JUnit makes a new instance per test;
	 * refusedSubjectKeyShowsServerNotAvailable changes it before the server starts.
	 */
	Properties settings = new Properties();
	HttpServer stub;

	@Before
	public void comboBuild() throws Exception {
		Global.comboornot = true;
		Global.xmlArray = null;
		Global.vdsubclasslist = Global.phrasesubclasslist = Global.vocabsubclasslist = null;
		Global.totalquizcount.clear();
		try (FileInputStream in = new FileInputStream("stubs/stub.properties")) {
			settings.load(in);
		}
	}

	@After
	public void stopStub() {
		Global.comboornot = false;
		// Still null in noNetworkSaysSoAndOkCloses, which starts no server.
		if (stub != null)
			stub.stop(0);
	}

	/**
	 * The same folder GetDictionaryData reads in the combo build: the package name with its dots
	 * removed, then android.
	 */
	static File content() {
		return new File(Environment.getExternalStorageDirectory(), "comvellanexchinesewriting/android");
	}

	@Test
	public void firstStartDownloadsParsesAllItemsAndLoadsAllDictionaries() throws Exception {
		stub = BackendStub.start(settings);
		Activity activity = AppLauncher.start();
		assertTrue(new File(content(), "windows_category.xml").isFile());
		// The downloaded catalogue keeps phrases, with value 0, and all three dictionaries are
		// loaded here.
		assertEquals(Arrays.asList("alphabets", "numbers", "vocabulary", "phrases"), SplashScreenTest.titles());
		assertEquals("0", Global.xmlArray.get(3).getisServer());
		assertEquals(3, Global.vdsubclasslist.size());
		assertEquals(2, Global.phrasesubclasslist.size());
		assertEquals(4, Global.vocabsubclasslist.size());
		// The version the stub gives is stored under the key named by the subject_key string
		// resource.
		assertEquals(settings.getProperty("version"), activity.getSharedPreferences("GLB_sharedPreferences",
				Context.MODE_PRIVATE).getString(activity.getString(R.string.subject_key), null));
		assertEquals("com.vellanex.chinesewriting.Welcome_Activity_slab", SplashScreenTest.next(activity));
	}

	@Test
	public void sameVersionRestoresTheStoredListWithoutDownloading() throws Exception {
		stub = BackendStub.start(settings);
		// next() removes the first start's intent from the queue, so the check after the second
		// start sees only that start's intent.
		SplashScreenTest.next(AppLauncher.start());
		File zip = new File(content().getParentFile(), "android.zip");
		// The archive is deleted after the first download, so its absence after the second start
		// shows nothing was fetched; clearing xmlArray makes the titles come from the stored list.
		assertTrue(zip.delete());
		Global.xmlArray = null;

		Activity activity = AppLauncher.start();
		assertFalse(zip.exists());
		assertEquals(Arrays.asList("alphabets", "numbers", "vocabulary", "phrases"), SplashScreenTest.titles());
		assertEquals("com.vellanex.chinesewriting.Welcome_Activity_slab", SplashScreenTest.next(activity));
	}

	@Test
	public void missingCategoryFileIsDownloadedAgainOnTheNextStart() throws Exception {
		stub = BackendStub.start(settings);
		Activity activity = AppLauncher.start();
		SplashScreenTest.next(activity);
		assertTrue(new File(content(), "windows_category.xml").delete());
		// MyObject is the key of the stored category list, as SplashScreenTest also reads it.
		activity.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE).edit()
				.remove("MyObject").commit();
		Global.xmlArray = null;

		activity = AppLauncher.start(); // same version, no stored list, no file: nothing to show
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());

		activity = AppLauncher.start(); // the version was forgotten: downloaded and parsed again
		assertTrue(new File(content(), "windows_category.xml").isFile());
		assertEquals(Arrays.asList("alphabets", "numbers", "vocabulary", "phrases"), SplashScreenTest.titles());
		assertEquals("com.vellanex.chinesewriting.Welcome_Activity_slab", SplashScreenTest.next(activity));
	}

	@Test
	public void failedDownloadForgetsTheVersionAndCloses() throws Exception {
		stub = BackendStub.start(settings);
		// start() has already packed android.zip into the stub folder, so deleting it makes the
		// download answer 404.
		assertTrue(new File(settings.getProperty("folder"), "android.zip").delete());
		Activity activity = AppLauncher.start();
		// The stored version becomes a single space rather than the stub's version.
		assertEquals(" ", activity.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE)
				.getString(activity.getString(R.string.subject_key), null));
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noNetworkSaysSoAndOkCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity activity = AppLauncher.start();
		assertEquals("No Internet Connection", AppLauncher.dialogShown());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click handling is handed to the main looper, so it has to run before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertNull(Global.xmlArray);
	}

	@Test
	public void refusedSubjectKeyShowsServerNotAvailable() throws Exception {
		// The stub answers error true when the Authorization header differs from this value, so
		// the key the app sends no longer matches.
		settings.setProperty("subject_key", "another-subject");
		stub = BackendStub.start(settings);
		Activity activity = AppLauncher.start();
		assertEquals("Server is not available at the Moment. Please try later", AppLauncher.dialogShown());
		assertNull(Global.xmlArray);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
