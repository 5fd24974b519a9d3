package com.vellanex.chinesewriting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellanex.chinesewriting.activity.SplashScreen.SubItemList;
import com.vellanex.chinesewriting.activity.SplashScreen.XmlItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start: plays Android's part (Robolectric) and prints what the app did.
 * mvn -q test -Dtest=AppLauncher [-Dtablet=true] [-Dcombo=true]
 * The combo build needs the stand-in running: java stubs/BackendStub.java stubs/stub.properties
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	/**
	 * Starts the launcher activity that the manifest names, lets its 1-second delay pass and runs
	 * the background tasks it starts (each on the spot, then their results on the main thread).
	 */
	public static Activity start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// Must be set before the activity is built, since it starts its tasks during setup.
		// doInBackground then runs inline, and onPostExecute is posted to the main looper, which
		// the idle below runs.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Takes the class from the launcher intent, so the run follows the manifest instead of
		// naming the splash activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		// Advances the clock past the splash delay. idle() then runs what that delay posted,
		// including task results.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The entry name of the drawable the splash screen shows. */
	public static String splashShown(Activity activity) {
		// Assumes the content view's first child is a layout whose first child is the splash
		// ImageView; any other layout throws ClassCastException.
		ViewGroup main = (ViewGroup) ((ViewGroup) activity
				.findViewById(android.R.id.content)).getChildAt(0);
		int id = shadowOf(((ImageView) main.getChildAt(0)).getDrawable())
				.getCreatedFromResId();
		return activity.getResources().getResourceEntryName(id);
	}

	/** The message of the dialog shown, or null. */
	public static String dialogShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void launch() throws Exception {
		if (Boolean.getBoolean("tablet"))
			RuntimeEnvironment.setQualifiers("xlarge-land");
		// Boolean.getBoolean is true only when the system property reads "true", ignoring case.
		Global.comboornot = Boolean.getBoolean("combo");
		Activity activity = start();
		App app = (App) activity.getApplication();

		System.out.println("build: " + (Global.comboornot ? "combo (downloaded content)"
				: "bundled content, filecategory " + Global.filecategory));
		System.out.println("device: " + (app.isTablet() ? "tablet" : "phone")
				+ ", splash shown: " + splashShown(activity));
		System.out.println("network: " + app.getNetworkStatus());
		if (dialogShown() != null)
			System.out.println("dialog: " + dialogShown());
		if (Global.xmlArray != null) {
			System.out.println("categories: " + Global.xmlArray.size());
			for (XmlItem item : Global.xmlArray) {
				System.out.println("  " + item.getTaskTitle() + " (value "
						+ item.getisServer() + ")");
				for (SubItemList sub : item.getChepterlist())
					System.out.println("    " + sub.getSubtaskTitle() + ": "
							+ sub.getTasklist());
			}
		}
		System.out.println("visual dictionary entries: " + size(Global.vdsubclasslist));
		System.out.println("phrase book entries: " + size(Global.phrasesubclasslist));
		System.out.println("vocabulary entries: " + size(Global.vocabsubclasslist));
		// Takes the intent off Robolectric's queue, so a second call would return the next one or
		// null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("next screen: " + (next == null ? "none" : next.getAction()));
	}

	static String size(List<?> list) {
		return list == null ? "not loaded" : String.valueOf(list.size());
	}
}
