/*
 * Starts the app: records device traits in the App object, shows a full-screen splash image, then
 * one second later loads the course structure and hands over to the next screen. In combo mode the
 * chain is GetAwsCredentials, GetPath, callForDownloading, then either DownloadFileAsync (fetch a
 * presigned S3 zip, unpack it, parse it) or a Gson copy cached in preferences; otherwise the XML
 * bundled in assets is parsed straight away. callForParsing turns each item element of
 * windows_category.xml into XmlItem, SubItemList and per-task list objects, stores them in
 * Global.xmlArray and the preferences, and ends in callForIntent, which picks the welcome or
 * module screen from stored login flags. State is shared through Global statics, the App instance
 * and one SharedPreferences file with a single editor, and the failure paths in GetPath,
 * DownloadFileAsync, UnzipFile and callForParsing write a blank version string so the next launch
 * downloads again.
 */
package com.vellanex.chinesewriting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ResponseHeaderOverrides;
import com.google.gson.Gson;
import com.vellanex.chinesewriting.App;
import com.vellanex.chinesewriting.Global;
import com.vellanex.chinesewriting.R;
import com.vellanex.chinesewriting.asynk.GetDictionaryData;
import com.vellanex.chinesewriting.asynk.PhrasesData;
import com.vellanex.chinesewriting.asynk.VocabData;
import com.vellanex.chinesewriting.models.BucketPathBean;
import com.vellanex.chinesewriting.models.MyObject;
import com.vellanex.chinesewriting.models.transparentdialog;
import com.vellanex.chinesewriting.networkstatus.NetworkStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Runs mostly on the main thread: the delayed Runnable and GetPath.onPostExecute reach
 * callForDownloading, callForParsing and callForIntent there. When content is downloaded,
 * callForParsing and callForIntent instead run on a worker thread, reached from
 * DownloadFileAsync.doInBackground through UnzipFile.
 */
public class SplashScreen extends Activity {
	/**
	 * Set to this activity in onCreate and again in checkTaborNot; used as the Context for the
	 * startup dialogs, for the GetAwsCredentials task and for the package name in the combo XML
	 * path.
	 */
	private Context mContext;
	RelativeLayout main;
	ImageView splashImg;
	/**
	 * A fresh MyObject is created by callForParsing, and its stored list is saved to preferences
	 * after each parsed item; callForDownloading works with a local variable of the same name
	 * instead.
	 */
	MyObject mygetObject;
	public App app_class_global;
	/**
	 * Holds the result of isTablet, written only by checkTaborNot.
	 */
	Boolean bool;
	/**
	 * Width and height in pixels from onCreate; only the width feeds the slab resolution flags.
	 * The int screenInches field is separate from the double diagonal that onCreate computes and
	 * passes to App.
	 */
	int displaymetricsheight, displaymetricswidth, exception, screenInches;
	/**
	 * Handle on the private file "GLB_sharedPreferences", which holds the login flags, the content
	 * version, the cached MyObject JSON and the progress flags cleared by reset.
	 */
	public SharedPreferences sharedPreferences;
	/**
	 * A single editor created in onCreate and shared by this activity, DownloadFileAsync, reset
	 * and the GetPath dialogs; each write is followed by commit, which writes synchronously before
	 * returning.
	 */
	public SharedPreferences.Editor editor;
	/**
	 * Rebuilt by GetPath.onPostExecute and added as the only element of a new Global.bucketlist.
	 */
	BucketPathBean bucketbean;
	/**
	 * Equal to this activity; callForDownloading uses it for dialogs and to read the subject_key
	 * string resource.
	 */
	Context cont;
	/**
	 * Working lists for the subitem being parsed. callForParsing assigns new lists for each
	 * subitem instead of clearing these, because each SubItemList keeps a reference to the lists
	 * it was given.
	 */
	ArrayList<QuizList> quizlist;
	ArrayList<FlashCardList> flashcardlist;
	ArrayList<VideoList> videolist;
	ArrayList<WriterList> writerlist;
	ArrayList<SubItemList> subitemlist;
	NodeList items;
	/**
	 * Receives every XmlItem that callForParsing builds, alongside Global.xmlArray; unlike
	 * Global.xmlArray it is not replaced at the start of each parse, so a second parse in the same
	 * activity appends to it.
	 */
	ArrayList<XmlItem> applist = new ArrayList<SplashScreen.XmlItem>();

	/**
	 * Order matters here: device traits go into App before anything reads them, window features
	 * are requested before setContentView at the end, and the content load is posted with a
	 * one-second delay so the splash image is laid out first and the work starts on the main
	 * thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the manifest's Application class to be App; otherwise a
		// ClassCastException ends start-up here.
		app_class_global = (App) getApplication();
		// Tablet means a large or xlarge screen bucket. The flag is stored in App because
		// orientation, the splash image and the routing in callForIntent all read it back through
		// isTablet().
		final boolean tablet = isTablet(getApplicationContext());
		app_class_global.setTablet(tablet);
		// Stores the locale's country as a display name rather than a code; for example, a locale
		// with country US on an English device yields "United States".
		app_class_global.setCountryName(getApplicationContext().getResources()
				.getConfiguration().locale.getDisplayCountry());
		cont = this;
		// Locks orientation: landscape for tablets and portrait for phones, matching the splash
		// drawable chosen below.
		if (app_class_global.isTablet())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android accepts requestWindowFeature only before content is added, so this call must
		// stay ahead of setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sharedPreferences = getSharedPreferences("GLB_sharedPreferences",
				MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// The whole splash layout is built in code: a RelativeLayout holding one full-size
		// ImageView.
		main = new RelativeLayout(this);
		main.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mContext = SplashScreen.this;
		/* set the splash screen for tablet and slab */
		splashImg = new ImageView(this);
		splashImg.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		if (app_class_global.isTablet())
			splashImg.setImageResource(R.drawable.splash_landscape_1);
		else
			splashImg.setImageResource(R.drawable.splash_slab);
		main.addView(splashImg);

		// Internet connection check
		NetworkStatus ns = new NetworkStatus();
		// The returned status string is discarded here; the Runnable and callForDownloading later
		// read the status from App through getNetworkStatus().
		ns.getConnectivityStatusString(getBaseContext());

		// get mobile height and width pixels
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Real pixel size of the default display, used to set the slab resolution flags in App.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		displaymetricsheight = displaymetrics.heightPixels;
		displaymetricswidth = displaymetrics.widthPixels;
		// There are three bands by pixel width. Up to 580 only sets the high-resolution flag to
		// false and leaves the vary flag untouched. From 581 to 979 high resolution is true and
		// vary is false. At 980 or more both are true. A 720-pixel-wide screen therefore gets true
		// and false.
		if (displaymetricswidth <= 580) {
			app_class_global.setSlabWithHighResolution(false);
		} else {
			if (displaymetricswidth >= 980) {
				Log.d("greater than 980 ", "yes");
				app_class_global.setSlabVaryWithHighResolution(true);
			} else
				app_class_global.setSlabVaryWithHighResolution(false);
			app_class_global.setSlabWithHighResolution(true);

		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// density is a scale factor against the 160 dpi baseline, so a density of 2.0 gives 2.0 *
		// 160 = 320 and 1.5 gives 240; the int cast drops any fraction.
		int densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
		Log.d("resolution is", "  " + densityDpi);

		app_class_global.setDensity(densityDpi);

		// screen diagonal in inches
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Physical diagonal: pixels divided by dots per inch gives inches per side, then
		// Pythagoras gives the diagonal. For 1080 by 1920 pixels at 400 dpi both ways, 2.7 squared
		// is 7.29, 4.8 squared is 23.04, and the square root of 30.33 is about 5.51 inches.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		app_class_global.setScreenInches(screenInches);

		// The Handler is created on the main thread, so the Runnable runs there too; that is what
		// lets it show AlertDialogs and start AsyncTasks directly.
		Handler hand = new Handler();
		Runnable rub = new Runnable() {

			@Override
			public void run() {
				try {

					// Global.comboornot chooses the content source: true fetches it from the web
					// services and S3, false parses the XML bundled in assets.
					if (Global.comboornot) {
						// request the access key and bucket path from the server
						if (!app_class_global.getNetworkStatus()
								.equalsIgnoreCase("Not connected to Internet")) {
							new GetAwsCredentials(mContext).execute();
						} else {
							// The dialog cannot be cancelled, so the only way past it is O.K,
							// which finishes the splash activity.
							new AlertDialog.Builder(mContext)
									.setMessage("No Internet Connection")
									.setCancelable(false)
									.setPositiveButton("O.K",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													finish();
												}
											}).show();
						}

					} else {
						// Non-combo start needs no network: callForParsing reads assets and routes
						// to the next screen directly.
						callForParsing();
					}
				} catch (Exception e) {
					// Any failure here is only printed; the splash image stays on screen with
					// nothing further scheduled.
					e.printStackTrace();
				}
			}
		};
		hand.postDelayed(rub, 1000);
		// Content is set after postDelayed, but the Runnable cannot run before onCreate returns,
		// so this order does not affect it.
		setContentView(main);
	}

	/**
	 * Routes to the next screen from stored flags. If DontShowAgainHTU is false, the default, the
	 * welcome screen opens. Otherwise the module screen opens and the login kind is worked out
	 * again: a guest flag, a manual login flag keyed by user_key, or Google or Facebook flags
	 * keyed the same way; with none of them set, the user becomes a guest. The tablet and phone
	 * branches differ only in the "_slab" action suffix.
	 */
	public void callForIntent() {

		if (sharedPreferences.getBoolean("DontShowAgainHTU", false)) {
			if (app_class_global.isTablet()) {
				// checking either its guest login or manual login or social
				// login (fb or google)
				if (!sharedPreferences.getBoolean("isGuestlogin", false)) {
					// user_key defaults to a single space, so with nothing stored the looked-up
					// key becomes "is_user_login" followed by a space.
					String userkey = sharedPreferences.getString("user_key",
							" ");
					// this variable tell that its a manual login
					Boolean isLogedin = sharedPreferences.getBoolean(
							"is_user_login" + userkey, false);
					// is_user_login is stored per user: with user_key "u42" the key is
					// "is_user_loginu42". A true value keeps the user signed in and clears the
					// guest flag before the module screen opens.
					if (isLogedin) {
						editor.putBoolean("isGuestlogin", false);
						editor.commit();
						startActivity(new Intent(
								"com.vellanex.chinesewriting.Module_Zigzag_Activity"));
						finish();

					} else {
						// this variable tell that is a social login
						// check it for google
						Boolean isGooleLogin = sharedPreferences.getBoolean(
								"isGoogleLogin"
										+ sharedPreferences.getString(
												"user_key", " "), false);
						// check for fb
						Boolean isFBlogin = sharedPreferences.getBoolean(
								"isfromfacebooklogin" + userkey, false);

						// With neither social flag set, the user becomes a guest and user_key
						// becomes the literal "guest", so any later per-user key is built from
						// "guest".
						if ((!isGooleLogin) && (!isFBlogin)) {
							// if both false than set:- as guest login
							editor.putBoolean("isGuestlogin", true);
							editor.putString("user_key", "guest");

							editor.commit();
							startActivity(new Intent(
									"com.vellanex.chinesewriting.Module_Zigzag_Activity"));
							// reset runs on a background thread after startActivity. It walks
							// Global.xmlArray, which callForParsing or the cache filled before
							// this method ran, and clears the stored progress flags of each
							// category.
							new reset().execute();
							finish();
						} else {
							// one of them is true that mean its social login
							editor.putBoolean("isGuestlogin", false);
							editor.commit();
							startActivity(new Intent(
									"com.vellanex.chinesewriting.Module_Zigzag_Activity"));
							finish();

						}
					}
				} else {
					// An existing guest session also has its progress flags cleared on every
					// launch that reaches this point.
					new reset().execute();
					startActivity(new Intent(
							"com.vellanex.chinesewriting.Module_Zigzag_Activity"));
					finish();
				}
			} else {
				// for mobile
				if (!sharedPreferences.getBoolean("isGuestlogin", false)) {
					// The phone branch follows the tablet logic above step for step; only the
					// target actions end in "_slab".
					String userkey = sharedPreferences.getString("user_key",
							" ");
					// The log prints Global.emailId, but the login lookups use userkey from
					// preferences.
					Log.d(" Global.email ", "  " + Global.emailId + "  "
							+ userkey);
					Boolean isLogedin = sharedPreferences.getBoolean(
							"is_user_login" + userkey, false);
					if (isLogedin) {
						editor.putBoolean("isGuestlogin", false);
						editor.commit();
						startActivity(new Intent(
								"com.vellanex.chinesewriting.Module_Zigzag_Activity_slab"));
						finish();
						// finish() only schedules the end of the activity, so this log still runs;
						// it reads is_user_login keyed by Global.emailId rather than by userkey.
						Log.d("tag device", "already login check"
								+ sharedPreferences.getBoolean("is_user_login"
										+ Global.emailId, false));

					} else {
						// this variable tell that is a social login
						// check it for google
						Boolean isGooleLogin = sharedPreferences.getBoolean(
								"isGoogleLogin"
										+ sharedPreferences.getString(
												"user_key", " "), false);
						// check for fb
						Boolean isFBlogin = sharedPreferences.getBoolean(
								"isfromfacebooklogin" + userkey, false);

						if ((!isGooleLogin) && (!isFBlogin)) {
							editor.putBoolean("isGuestlogin", true);
							editor.putString("user_key", "guest");

							editor.commit();
							startActivity(new Intent(
									"com.vellanex.chinesewriting.Module_Zigzag_Activity_slab"));
							new reset().execute();
							finish();
						} else {
							editor.putBoolean("isGuestlogin", false);
							editor.commit();
							startActivity(new Intent(
									"com.vellanex.chinesewriting.Module_Zigzag_Activity_slab"));
							finish();

						}
					}
				} else {
					new reset().execute();
					startActivity(new Intent(
							"com.vellanex.chinesewriting.Module_Zigzag_Activity_slab"));
					finish();

				}
			}
		} else {

			// First-run path: DontShowAgainHTU is false or unset, so the welcome screen opens
			// without any check of login state.
			if (app_class_global.isTablet())
				startActivity(new Intent(
						"com.vellanex.chinesewriting.Welcome_Activity"));
			else
				startActivity(new Intent(
						"com.vellanex.chinesewriting.Welcome_Activity_slab"));
			finish();
		}

	}

	/**
	 * Masks screenLayout down to its size bits and compares the result with the two largest
	 * buckets: large and xlarge count as tablets, normal and small do not. The result depends on
	 * the screen size bucket, not on pixel counts or density.
	 */
	public boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
				|| (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;

	}

	/**
	 * Stores the tablet flag in App.tab and starts the HOWTOUSE action with request code 1 in both
	 * branches, then finishes this activity.
	 */
	private void checkTaborNot() {

		Resources appR = getBaseContext().getResources();
		appR.getConfiguration();

		mContext = SplashScreen.this;

		bool = isTablet(mContext);
		if (bool) {
			startActivityForResult(
					new Intent("com.vellanex.chinesewriting.HOWTOUSE"), 1);
			Log.d("tag device", "tablet");
			App.tab = true;
			finish();
		} else {
			startActivityForResult(
					new Intent("com.vellanex.chinesewriting.HOWTOUSE"), 1);
			App.tab = false;
			finish();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// function to retrieve the stored my object;
	public MyObject getObject() {

		// Reads the JSON that saveObject wrote under "MyObject". With nothing stored, the default
		// "" is parsed and Gson returns null for empty input, which callForDownloading treats as
		// no cached list.
		Gson gson = new Gson();
		String json = sharedPreferences.getString("MyObject", "");
		MyObject obj = gson.fromJson(json, MyObject.class);

		return obj;

	}

	// function to retrieve the stored my object;
	public MyObject getObject(String reference) {

		// Same as above with a suffixed key: Global.Appid 12 and reference "12Phrases" give
		// "MyObject12Phrases". These keys are separate from the plain "MyObject" entry that
		// saveObject writes, and a null result makes the callers start the matching loader task.
		Gson gson = new Gson();
		String json = sharedPreferences.getString("MyObject" + reference, "");
		MyObject obj = gson.fromJson(json, MyObject.class);
		Log.d("obj @@@@@@@@@@@@@@@@@  ", "  " + obj);
		return obj;

	}

	// function to save ur object;
	public void saveObject(MyObject myobject) {
		// Serializes the whole object, including its stored list, to one JSON string and
		// overwrites the plain "MyObject" key; commit writes it to disk before returning.
		Gson gson = new Gson();
		String json = gson.toJson(myobject);
		editor.putString("MyObject", json);
		editor.commit();
	}

	/**
	 * Called by GetPath after it has filled Global.bucketlist. Compares the server's Version with
	 * the one saved under the subject_key resource: a difference starts DownloadFileAsync; an
	 * equal version reuses the Gson cache, or parses the file already on storage when the cache is
	 * empty. Any exception, such as a missing Version entry, shows the server dialog instead.
	 */
	public void callForDownloading() {
		/*
		 * check version if new one found, than download file again
		 * else use the stored list
		 */

		try {
			// Checks connectivity again after the two web requests; offline shows a dialog whose
			// O.K finishes the activity.
			if (app_class_global.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				new AlertDialog.Builder(cont)
						.setMessage("Internet not connected")
						.setCancelable(false)
						.setPositiveButton("O.K",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										finish();
									}
								}).show();
			} else {
				// GetPath puts exactly one bean into the list before calling this method. A
				// missing "Version" entry makes newVersion null, and the equalsIgnoreCase call
				// below then throws into the catch.
				String newVersion = Global.bucketlist.get(0)
						.getBucketPath().get("Version");
				// The old version is stored under a key whose name is the subject_key string
				// resource, the same string sent as the Authorization header to the web services.
				// The default is one space, so on first run the versions differ unless the server
				// returns a single space.
				String oldVersion = sharedPreferences.getString(
						cont.getString(R.string.subject_key), " ");
				Log.e("new ver sion and old version  ", "   " + newVersion
						+ "  oldVersion" + oldVersion);
				// The new version is saved before the download even starts. The failure paths in
				// DownloadFileAsync, UnzipFile, GetPath and callForParsing write " " back under
				// this key, so the next launch sees a mismatch and downloads again.
				editor.putString(cont.getString(R.string.subject_key),
						newVersion);
				editor.commit();
				// Example: stored "3" and server "4" start a download, while stored "4" and server
				// "4" do not. Case is ignored, so "V4" and "v4" also count as equal.
				if (!newVersion.equalsIgnoreCase(oldVersion)) {
					new DownloadFileAsync(SplashScreen.this).execute();
				}

				else {

					// A local variable shadows the field here. A non-null cache fills
					// Global.xmlArray directly and routes on without touching the XML.
					MyObject mygetObject = getObject();
					if (mygetObject != null) {
						Global.xmlArray = mygetObject.getStoredList();
						Log.d("stored list size="
								+ mygetObject.getStoredList().size(),
								"Global.xmlArray   " + Global.xmlArray.size());

						callForIntent();
					}
					else {
						// With no cache, the windows_category.xml from an earlier download is
						// parsed from external storage instead of being downloaded again.
						callForParsing();
					}

				}
			}
		} catch (Exception e1) {

			// Reached for any exception above, including a null network status or an empty
			// Global.bucketlist; O.K finishes the splash.
			new AlertDialog.Builder(cont)
					.setMessage(
							"Server is not available at the Moment. Please try later")
					.setCancelable(false)
					.setPositiveButton("O.K",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									finish();
								}
							}).show();

		}

	}

	/**
	 * Combo-mode loader for the three secondary datasets. Each MyObject found under its
	 * Appid-suffixed key fills the matching Global list at once; a missing one starts its loader
	 * task instead. GetDictionaryData uses execute, which runs on AsyncTask's serial executor,
	 * while the phrase and vocabulary tasks use THREAD_POOL_EXECUTOR and can run in parallel with
	 * it and with each other.
	 */
	public void callForOtherparsing() {

		MyObject mygetObject1;
		try {
			// All three lookups happen before any task starts; a null result means nothing was
			// cached under that key.
			mygetObject1 = getObject(Global.Appid + "MYDictionary");
			MyObject mygetObject2 = getObject(Global.Appid + "Phrases");
			MyObject mygetObject3 = getObject(Global.Appid + "Vocabulary");
			if (mygetObject1 == null) {
				Log.d("mygetObject1  ", "  " + mygetObject1);
				new GetDictionaryData(this)
						.execute("visualdictionary");
			} else {
				Global.vdsubclasslist = mygetObject1.getDictionaryList();
			}
			if (mygetObject2 == null) {
				Log.d("mygetObject1  ", "  " + mygetObject2);
				new PhrasesData(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						"phrasebook");
			} else {
				Global.phrasesubclasslist = mygetObject2.getDictionaryList();
			}
			if (mygetObject3 == null) {
				Log.d("mygetObject1  ", "  " + mygetObject3);
				new VocabData(SplashScreen.this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						"vocabulary");
			} else {
				Global.vocabsubclasslist = mygetObject3.getDictionaryList();
			}

		} catch (Exception e) {
			// A failure is printed and ignored, so callForParsing still goes on to parse the main
			// XML.
			e.printStackTrace();
		}
	}

	/**
	 * Loads secondary data, then parses windows_category.xml into Global.xmlArray and finally
	 * calls callForIntent. Each item element becomes an XmlItem, and each subitem inside it
	 * becomes a SubItemList whose writing, flashcard, quiz and video children become WriterList,
	 * FlashCardList, QuizList and VideoList objects. Missing or malformed fields fall back to
	 * defaults through per-field try/catch blocks. A bad item id, or an I/O or XML error, reaches
	 * the outer catch, blanks the stored version and finishes the activity without routing.
	 */
	public void callForParsing() {

		try {

			// Selects which secondary sets load: combo loads all three, filecategory "vd" loads
			// only the dictionary, and anything else loads phrases and vocabulary. The comparison
			// ignores case, and a null filecategory throws into the outer catch.
			if (Global.comboornot) {
				callForOtherparsing();

			} else if (Global.filecategory.equalsIgnoreCase("vd")) {
				MyObject mygetObject1 = getObject(Global.Appid + "MYDictionary");
				if (mygetObject1 == null) {
					Log.d("mygetObject1  ", "  " + mygetObject1);
					new GetDictionaryData(this)
							.execute("visualdictionary");
				} else {
					Global.vdsubclasslist = mygetObject1.getDictionaryList();
				}

			} else {
				MyObject mygetObject2 = getObject(Global.Appid + "Phrases");
				MyObject mygetObject3 = getObject(Global.Appid + "Vocabulary");
				if (mygetObject2 == null) {
					Log.d("mygetObject1  ", "  " + mygetObject2);
					new PhrasesData(this).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							"phrasebook");
				} else {
					Global.phrasesubclasslist = mygetObject2
							.getDictionaryList();

				}
				if (mygetObject3 == null) {
					Log.d("mygetObject1  ", "  " + mygetObject3);
					new VocabData(this).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							"vocabulary");
				} else {
					Global.vocabsubclasslist = mygetObject3
							.getDictionaryList();
				}

			}

			// Both start empty on each call, so a second parse replaces the earlier list instead
			// of appending to it.
			mygetObject = new MyObject();
			Global.xmlArray = new ArrayList<>();

			// Create a DocumentBuilderFactory
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Create a DocumentBuilder
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Create a DOM from the XML file

			InputStream stream;
			if (Global.comboornot) {
				/*
				 * in case of combo read the xml file from the sd card, which in
				 * turn is downloaded from the server.
				 */

				String devicedir = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// Path example: with package name com.vellanex.chinesewriting the regex removes
				// every '.' and '@', giving <external
				// storage>/comvellanexchinesewriting/android/windows_category.xml.
				// DownloadFileAsync unpacks its zip into that same package folder, so the zip must
				// contain the entry android/windows_category.xml.
				File dir = new File(devicedir + "/"
						+ mContext.getPackageName().replaceAll("[@.]*", "")
						+ "/android/windows_category.xml");
				Log.d("dir   " + dir, "");
				// Only the parent folders are created. If the file itself is missing, the
				// FileInputStream below throws and the outer catch blanks the version so the next
				// launch downloads again.
				if (!dir.exists()) {
					dir.getParentFile().mkdirs();
				}
				stream = new FileInputStream(dir.getPath());
			}

			else {
				/* fetch from the assets */
				AssetManager assetManager = getAssets();
				// Non-combo mode reads the copy packaged in assets under the same file name.
				String filename = "windows_category.xml";
				stream = assetManager.open(filename);
				Log.d("filename ", " " + filename);

			}
			Document dom;
			// The finally block closes the stream whether or not parsing throws.
			try {
				dom = db.parse(stream);
			} finally {
				stream.close();
			}
			Element item = dom.getDocumentElement();

			// normalize merges adjacent text nodes, so each getFirstChild().getNodeValue() below
			// sees a field's whole text in one node.
			dom.getDocumentElement().normalize();

			// getElementsByTagName searches all descendants in document order, so item elements
			// nested at any depth are visited too.
			NodeList items = item.getElementsByTagName("item");

			Log.d("tag node item length", " " + items.getLength());
			// With no items nothing is stored, and the method still routes on with an empty
			// Global.xmlArray.
			if (items.getLength() != 0) {
				for (int i = 0; i < items.getLength(); i++) {
					Node elemNode = items.item(i);

					if (elemNode.getNodeType() == Node.ELEMENT_NODE) {

						// The cast to Element is what makes getAttribute available for the value
						// attribute below.
						Element eElement = (Element) elemNode;
						/* condition for combo and non combo */
						if (Global.comboornot) {
							// The combo branch keeps every item whatever its value attribute; the
							// non-combo branch further down skips items whose value is "0". Apart
							// from that filter, the two branches parse identically.
							XmlItem xmlObj = new XmlItem();
							// totalquizcount is per item, not per subitem: it starts at 0 for each
							// item and carries whatever the latest totalquizcount element set into
							// the following subitems of the same item.
							int totalquizcount = 0;

							// get a nodelist of elements
							NodeList properties = items.item(i).getChildNodes();

							// The child nodes include whitespace text nodes, whose name #text
							// matches none of the tests below, so they are passed over. The value
							// attribute is stored as isServer; getAttribute returns "" when it is
							// absent.
							String isserver = eElement.getAttribute("value");
							xmlObj.setisServer(isserver);

							// A new list is created per item, because the XmlItem keeps a
							// reference to it through setChepterlist.
							subitemlist = new ArrayList<SubItemList>();

							for (int j = 0; j < properties.getLength(); j++) {

								Node property = properties.item(j);
								String name = property.getNodeName();

								// The item id has no fallback: an empty or non-numeric id throws,
								// ends the whole parse in the outer catch and blanks the stored
								// version.
								if (name.equalsIgnoreCase("id")) {
									int id = Integer.parseInt(property
											.getFirstChild().getNodeValue());
									xmlObj.setTaskId(id);
								}
								// An empty title element has no child, so getFirstChild() returns
								// null and the resulting NullPointerException is caught; the title
								// then becomes a single space. The same pattern handles every text
								// field below.
								if (name.equalsIgnoreCase("title")) {
									try {
										String title = property
												.getFirstChild().getNodeValue();
										xmlObj.setTaskTitle(title);

									} catch (Exception e) {

										String title = " ";
										xmlObj.setTaskTitle(title);

									}
								}

								if (name.equalsIgnoreCase("view")) {
									try {
										String view = property.getFirstChild()
												.getNodeValue();
										xmlObj.settitleImageView(view);

									} catch (Exception e) {

										String view = " ";
										xmlObj.settitleImageView(view);

									}
								}
								// Each subitem element becomes one SubItemList, added to
								// subitemlist in document order.
								if (name.equalsIgnoreCase("subitem")) {

									NodeList sublist = property.getChildNodes();

									/* working on subitem */
									ArrayList<String> taskarray = new ArrayList<String>();
									taskarray.clear();
									Log.d("SUB LIST SIZE TAG",
											" " + sublist.getLength());
									// taskarray, created just above, records the order of task
									// kinds in this subitem: writing, flashcard, quiz and video
									// children in that order give [writing, flashcard, quiz,
									// video], and two quiz children add "quiz" twice. reset uses
									// its size as the number of progress flags to clear.
									SubItemList subObj = new SubItemList();

									// New lists are created for every subitem. The SubItemList
									// stores these references at the end, so clearing and reusing
									// them would also empty the earlier subitems.
									videolist = new ArrayList<VideoList>();
									quizlist = new ArrayList<QuizList>();
									flashcardlist = new ArrayList<FlashCardList>();
									writerlist = new ArrayList<WriterList>();

									// Each child tag is matched by separate if tests rather than
									// else-if; the names differ, so at most one test matches any
									// node.
									for (int k = 0; k < sublist.getLength(); k++) {

										Node sub2item = sublist.item(k);
										String subname = sub2item.getNodeName();

										if (subname.equalsIgnoreCase("subid")) {
											int subId;
											try {
												subId = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.setSubTaskId(subId);
											} catch (Exception e) {
												// subid and containerid fall back to 1, not 0, when
												// missing or non-numeric.
												subId = 1;
												subObj.setSubTaskId(subId);

											}

										}
										if (subname.equalsIgnoreCase("subtitle")) {
											try {
												String subTiltle = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setSubtaskTitle(subTiltle);

											} catch (Exception e) {

												String subTiltle = " ";
												subObj.setSubtaskTitle(subTiltle);

											}

										}
										if (subname
												.equalsIgnoreCase("subimageview")) {
											try {
												String subImageView = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setsubImageView(subImageView);

											} catch (Exception e) {

												String subImageView = " ";
												subObj.setsubImageView(subImageView);

											}

										}

										if (subname
												.equalsIgnoreCase("containerid")) {
											int containerid;
											try {
												containerid = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.setContainerId(containerid);
											} catch (Exception e) {
												containerid = 1;
												subObj.setContainerId(containerid);

											}

										}

										// for the quiz condition
										if (subname
												.equalsIgnoreCase("quizbool")) {

											try {
												String quizbool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setquizbool(quizbool);
												// A true quizbool appends the item's current
												// totalquizcount to Global.totalquizcount and stores
												// it in App. The value depends on element order: it
												// is 0 if no totalquizcount element has appeared yet
												// in this item, otherwise the last one parsed. For
												// example, totalquizcount 5 followed by quizbool
												// true appends 5, while the reverse order appends 0.
												if (quizbool
														.equalsIgnoreCase("true")) {
													Global.totalquizcount
															.add(totalquizcount);
													app_class_global.setTotalquizcount(totalquizcount);

												}
											} catch (Exception e) {

												String quizbool = " ";
												subObj.setquizbool(quizbool);

											}

										}
										// for the flash card condition
										if (subname
												.equalsIgnoreCase("cardbool")) {
											String cardbool;

											try {
												cardbool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setcardbool(cardbool);
											} catch (Exception e) {

												cardbool = " ";
												subObj.setcardbool(cardbool);

											}

										}
										// for the video condition
										if (subname
												.equalsIgnoreCase("videobool")) {
											String videobool;

											try {
												videobool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setvideobool(videobool);
											} catch (Exception e) {

												videobool = " ";
												subObj.setvideobool(videobool);

											}

										}
										// for the writting condition
										if (subname
												.equalsIgnoreCase("drawbool")) {
											String writebool;

											try {
												writebool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setwritebool(writebool);
											} catch (Exception e) {

												writebool = " ";
												subObj.setwritebool(writebool);

											}

										}
										/* Total number of quiz present */
										if (subname
												.equalsIgnoreCase("totalquizcount")) {

											try {

												// On a parse failure the previous value is kept and
												// stored anyway, so an empty totalquizcount repeats
												// the value from an earlier subitem of the same
												// item, or 0.
												totalquizcount = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.settotalquizcount(totalquizcount);
											} catch (Exception e) {
												subObj.settotalquizcount(totalquizcount);
											}

										}
										// for the writing
										if (subname.equalsIgnoreCase("writing")) {
											// Each writing element adds one WriterList to
											// writerlist; int fields default to 0 and text fields
											// to the four-letter string "null" when missing.
											taskarray.add("writing");
											// NOW THIS IS THE SECOND SUBLEVEL
											NodeList writersublist = sub2item
													.getChildNodes();
											WriterList writeroblj = new WriterList();
											for (int l = 0; l < writersublist
													.getLength(); l++) {
												Node writersublist1 = writersublist
														.item(l);
												String writersubname = writersublist1
														.getNodeName();
												if (writersubname
														.equalsIgnoreCase("itemid")) {
													int writerid;
													try {

														writerid = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj.setwriterid(writerid);
													} catch (Exception e) {

														writerid = 0;
														writeroblj
																.setwriterid(writerid);

													}

												}
												if (writersubname
														.equalsIgnoreCase("orderno")) {
													int writerorderno;

													try {

														writerorderno = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj.setwriterorderNo(writerorderno);
													} catch (Exception e) {

														writerorderno = 0;
														writeroblj.setwriterorderNo(writerorderno);

													}

												}
												if (writersubname
														.equalsIgnoreCase("taskid")) {
													int writertaskid;
													try {

														writertaskid = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj.setwriteridtaskId(writertaskid);
													} catch (Exception e) {

														writertaskid = 0;
														writeroblj.setwriteridtaskId(writertaskid);

													}

												}
												// The writeview text is stored through
												// setwriterititle, so a WriterList exposes it as
												// getwriterititle.
												if (writersubname
														.equalsIgnoreCase("writeview")) {
													String writertitle;
													try {

														writertitle = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriterititle(writertitle);
													} catch (Exception e) {

														writertitle = "null";
														writeroblj
																.setwriterititle(writertitle);

													}

												}
												if (writersubname
														.equalsIgnoreCase("ismandatory")) {
													String writerismandatory;
													try {

														writerismandatory = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriteridismandatory(writerismandatory);
													} catch (Exception e) {

														writerismandatory = "null";
														writeroblj
																.setwriteridismandatory(writerismandatory);

													}

												}
												if (writersubname
														.equalsIgnoreCase("prerequisite")) {
													String writerisprerequisite;
													try {

														writerisprerequisite = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriteridprerequisite(writerisprerequisite);
													} catch (Exception e) {
														writerisprerequisite = "null";
														writeroblj
																.setwriteridprerequisite(writerisprerequisite);

													}

												}

												if (writersubname
														.equalsIgnoreCase("writecount")) {
													int writercount;
													try {

														writercount = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj.setwriteridcount(writercount);
													} catch (Exception e) {
														writercount = 0;
														writeroblj.setwriteridcount(writercount);

													}

												}

											}

											// Added once per writing element, after all of its
											// children have been read.
											writerlist.add(writeroblj);

										}
										// for the flash card
										if (subname.equalsIgnoreCase("flashcard")) {
											// Flashcard children follow the same rules as writing:
											// ints default to 0 and text to "null".
											taskarray.add("flashcard");
											// NOW THIS IS THE SECOND SUBLEVEL
											NodeList flashcardsublist = sub2item
													.getChildNodes();
											FlashCardList flashcardoblj = new FlashCardList();
											for (int l = 0; l < flashcardsublist
													.getLength(); l++) {
												Node flashcardsublist1 = flashcardsublist
														.item(l);
												String flashsubname = flashcardsublist1
														.getNodeName();
												if (flashsubname
														.equalsIgnoreCase("itemid")) {
													int flashcardid;
													try {

														flashcardid = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setflashid(flashcardid);
													} catch (Exception e) {

														flashcardid = 0;
														flashcardoblj
																.setflashid(flashcardid);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("orderno")) {
													int orderno;

													try {

														orderno = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setorderNo(orderno);
													} catch (Exception e) {

														orderno = 0;
														flashcardoblj
																.setorderNo(orderno);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("taskid")) {
													int taskid;
													try {

														taskid = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.settaskId(taskid);
													} catch (Exception e) {

														taskid = 0;
														flashcardoblj
																.settaskId(taskid);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("flashcardtitle")) {
													String flashcardtitle;
													try {

														flashcardtitle = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashtitle(flashcardtitle);
													} catch (Exception e) {
														flashcardtitle = "null";
														flashcardoblj
																.setflashtitle(flashcardtitle);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("ismandatory")) {
													String ismandatory;
													try {

														ismandatory = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setismandatory(ismandatory);
													} catch (Exception e) {

														ismandatory = "null";
														flashcardoblj
																.setismandatory(ismandatory);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("prerequisite")) {
													String isprerequisite;
													try {

														isprerequisite = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setprerequisite(isprerequisite);
													} catch (Exception e) {
														isprerequisite = "null";
														flashcardoblj
																.setprerequisite(isprerequisite);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("flashcardview")) {
													String flashcardview;
													try {

														flashcardview = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashview(flashcardview);
													} catch (Exception e) {
														flashcardview = "null";
														flashcardoblj
																.setflashview(flashcardview);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("flashcardtype")) {
													String flashcardtype;
													try {

														flashcardtype = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashtype(flashcardtype);
														Log.d("flashcardtype....",
																"flashcardtype....."
																		+ flashcardtype);
													} catch (Exception e) {
														flashcardtype = "null";
														flashcardoblj
																.setflashtype(flashcardtype);

													}

												}
												// flashcardcount is stored with setflashcount and
												// read back through FlashCardList.getquizcount.
												if (flashsubname
														.equalsIgnoreCase("flashcardcount")) {
													int flashcardcount;
													try {

														flashcardcount = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setflashcount(flashcardcount);
													} catch (Exception e) {
														flashcardcount = 0;
														flashcardoblj
																.setflashcount(flashcardcount);

													}

												}

											}

											flashcardlist.add(flashcardoblj);
											Log.d("my tag for flash card", " "
													+ flashcardlist.size());

										}
										// for the quiz
										if (subname.equalsIgnoreCase("quiz")) {
											// Quiz children store itemid as quizid; ints default
											// to 0 and text to "null", as for flashcards.
											taskarray.add("quiz");
											// NOW THIS IS THE SECOND SUBLEVEL
											NodeList quizsublist = sub2item
													.getChildNodes();
											QuizList quizoblj = new QuizList();
											for (int l = 0; l < quizsublist
													.getLength(); l++) {
												Node quizsublist1 = quizsublist
														.item(l);
												String quizsubname = quizsublist1
														.getNodeName();
												if (quizsubname
														.equalsIgnoreCase("itemid")) {
													int quizid;
													try {

														quizid = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setquizid(quizid);
													} catch (Exception e) {

														quizid = 0;
														quizoblj.setquizid(quizid);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("orderno")) {
													int orderno;

													try {

														orderno = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setorderNo(orderno);
													} catch (Exception e) {

														orderno = 0;
														quizoblj.setorderNo(orderno);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("taskid")) {
													int taskid;
													try {

														taskid = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.settaskId(taskid);
													} catch (Exception e) {

														taskid = 0;
														quizoblj.settaskId(taskid);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("quiztitle")) {
													String quiztitle;
													try {

														quiztitle = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquiztitle(quiztitle);
													} catch (Exception e) {
														quiztitle = "null";
														quizoblj.setquiztitle(quiztitle);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("ismandatory")) {
													String ismandatory;
													try {

														ismandatory = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setismandatory(ismandatory);
													} catch (Exception e) {
														ismandatory = "null";
														quizoblj.setismandatory(ismandatory);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("prerequisite")) {
													String isprerequisite;
													try {

														isprerequisite = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setprerequisite(isprerequisite);
													} catch (Exception e) {
														isprerequisite = "null";
														quizoblj.setprerequisite(isprerequisite);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("quizview")) {
													String quizview;
													try {

														quizview = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquizview(quizview);
													} catch (Exception e) {
														quizview = "null";
														quizoblj.setquizview(quizview);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("quiztype")) {
													String quiztype;
													try {

														quiztype = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquiztype(quiztype);
													} catch (Exception e) {
														quiztype = "null";
														quizoblj.setquiztype(quiztype);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("quizcount")) {
													int quizcount;

													try {

														quizcount = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setquizcount(quizcount);
													} catch (Exception e) {
														quizcount = 0;
														quizoblj.setquizcount(quizcount);

													}

												}

											}

											quizlist.add(quizoblj);
											Log.d("my tag for quiz", " "
													+ quizlist.size());

										}

										// for the video
										if (subname.equalsIgnoreCase("video")) {
											// Video children differ from the other task kinds:
											// videoid and itemid are both kept, and text fields
											// fall back to a single space instead of "null".
											taskarray.add("video");
											// NOW THIS IS THE SECOND SUBLEVEL
											NodeList videosublist = sub2item
													.getChildNodes();
											VideoList videooblj = new VideoList();
											for (int l = 0; l < videosublist
													.getLength(); l++) {
												Node videosublist1 = videosublist
														.item(l);
												String videosubname = videosublist1
														.getNodeName();
												if (videosubname
														.equalsIgnoreCase("videoid")) {
													int videoid;
													try {

														videoid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj.setVideoid(videoid);
													} catch (Exception e) {

														videoid = 0;
														videooblj.setVideoid(videoid);

													}

												}
												if (videosubname
														.equalsIgnoreCase("itemid")) {
													int videoitemid;

													try {

														videoitemid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj.setvideoitemid(videoitemid);
													} catch (Exception e) {

														videoitemid = 0;
														videooblj.setvideoitemid(videoitemid);

													}

												}
												if (videosubname
														.equalsIgnoreCase("orderno")) {
													int videoorderno;

													try {

														videoorderno = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj.setorderNo(videoorderno);
													} catch (Exception e) {

														videoorderno = 0;
														videooblj.setorderNo(videoorderno);

													}

												}
												if (videosubname
														.equalsIgnoreCase("taskid")) {
													int videotaskid;
													try {

														videotaskid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj.settaskId(videotaskid);
													} catch (Exception e) {

														videotaskid = 0;
														videooblj.settaskId(videotaskid);

													}

												}
												if (videosubname
														.equalsIgnoreCase("hdvideo")) {
													String videohdvideo;
													try {

														videohdvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj.setHdvideo(videohdvideo);
													} catch (Exception e) {
														videohdvideo = " ";
														videooblj.setHdvideo(videohdvideo);

													}

												}
												if (videosubname
														.equalsIgnoreCase("streamingvideo")) {
													String streamvideo;
													try {

														streamvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj.setStreamingvideo(streamvideo);
													} catch (Exception e) {
														streamvideo = " ";
														videooblj.setStreamingvideo(streamvideo);

													}

												}
												if (videosubname
														.equalsIgnoreCase("mobilevideo")) {
													String mobilevideo;
													try {

														mobilevideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj.setMobilevideo(mobilevideo);
													} catch (Exception e) {
														mobilevideo = " ";
														videooblj.setMobilevideo(mobilevideo);

													}

												}
												// The sdvideo element is stored through setHttpvideo
												// and read back with getHttpvideo.
												if (videosubname
														.equalsIgnoreCase("sdvideo")) {
													String httpvideo;
													try {

														httpvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj.setHttpvideo(httpvideo);
													} catch (Exception e) {
														httpvideo = " ";
														videooblj.setHttpvideo(httpvideo);

													}

												}

											}

											videolist.add(videooblj);

										}

									}

									// The four lists and taskarray are attached by reference; the
									// next subitem gets new lists, so these stay exactly as
									// parsed.
									subObj.setVideolist(videolist);
									subObj.setFlashCardList(flashcardlist);
									subObj.setQuizList(quizlist);
									subObj.setwriterlist(writerlist);
									subObj.setTasklist(taskarray);
									subitemlist.add(subObj);

									Log.d("my subitem list length", " "
											+ taskarray.size());

								}

							}
							// subitemlist holds one SubItemList per subitem element of this item,
							// in document order.
							xmlObj.setChepterlist(subitemlist);
							applist.add(xmlObj);

							Log.d("my 11111111", " " + subitemlist.size()
									+ " total quiz count "
									+ Global.totalquizcount.size()
									+ " app_class_global "
									+ app_class_global.getTotalquizcount());
							// Written after every item, so the final value is the size of
							// Global.totalquizcount after the last item: the number of quizbool
							// elements equal to true, plus whatever the list already held, since
							// this method only appends to it.
							editor.putInt("TotalQuizCount",
									Global.totalquizcount.size());
							editor.commit();
							// Global.xmlArray grows by one per parsed item and App gets the
							// running count, for example 1, 2 and 3 for three items.
							Global.xmlArray.add(xmlObj);
							app_class_global
									.setCategoriesSize(Global.xmlArray.size());
							// The whole list so far is serialized again after each item: three
							// items mean three writes of one, two and three entries, and only the
							// last write holds the complete list that callForDownloading later
							// reuses.
							mygetObject.setStoredList(Global.xmlArray);

							saveObject(mygetObject);

						}
						/* non combo: only active items are parsed */
						else {

							Log.d("check for is activeis active ",
									" " + eElement.getAttribute("value"));
							// Non-combo filter: an item whose value attribute is "0" is skipped,
							// and any other value, including "" when the attribute is missing, is
							// parsed exactly like the combo branch above.
							if (!eElement.getAttribute("value").equalsIgnoreCase(
									"0")) {

								XmlItem xmlObj = new XmlItem();
								// As in the combo branch, the counter is reset per item and shared
								// by that item's subitems.
								int totalquizcount = 0;

								// get a nodelist of elements
								NodeList properties = items.item(i)
										.getChildNodes();

								String isserver = eElement.getAttribute("value");
								xmlObj.setisServer(isserver);

								subitemlist = new ArrayList<SubItemList>();

								for (int j = 0; j < properties.getLength(); j++) {

									Node property = properties.item(j);
									String name = property.getNodeName();

									// Again there is no fallback: a bad id here aborts the parse,
									// blanks the version and finishes the activity.
									if (name.equalsIgnoreCase("id")) {
										int id = Integer.parseInt(property
												.getFirstChild().getNodeValue());
										xmlObj.setTaskId(id);

									}
									if (name.equalsIgnoreCase("title")) {
										try {
											String title = property
													.getFirstChild()
													.getNodeValue();
											xmlObj.setTaskTitle(title);

										} catch (Exception e) {

											String title = " ";
											xmlObj.setTaskTitle(title);

										}
									}

									if (name.equalsIgnoreCase("view")) {
										try {
											String view = property
													.getFirstChild()
													.getNodeValue();
											xmlObj.settitleImageView(view);

										} catch (Exception e) {

											String view = " ";
											xmlObj.settitleImageView(view);

										}
									}
									if (name.equalsIgnoreCase("subitem")) {

										NodeList sublist = property
												.getChildNodes();

										/* working on subitem */
										ArrayList<String> taskarray = new ArrayList<String>();
										taskarray.clear();
										Log.d("SUB LIST SIZE TAG",
												" " + sublist.getLength());
										SubItemList subObj = new SubItemList();

										videolist = new ArrayList<VideoList>();
										quizlist = new ArrayList<QuizList>();
										flashcardlist = new ArrayList<FlashCardList>();
										writerlist = new ArrayList<WriterList>();

										// This inner loop matches the combo branch: each tag of
										// the subitem is matched by name, and missing values take
										// the same defaults.
										for (int k = 0; k < sublist
												.getLength(); k++) {

											Node sub2item = sublist.item(k);
											String subname = sub2item
													.getNodeName();

											if (subname
													.equalsIgnoreCase("subid")) {
												int subId;
												try {
													subId = Integer
															.parseInt(sub2item
																	.getFirstChild()
																	.getNodeValue());
													subObj.setSubTaskId(subId);
												} catch (Exception e) {
													subId = 1;
													subObj.setSubTaskId(subId);

												}

											}
											if (subname
													.equalsIgnoreCase("subtitle")) {
												try {
													String subTiltle = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setSubtaskTitle(subTiltle);

												} catch (Exception e) {

													String subTiltle = " ";
													subObj.setSubtaskTitle(subTiltle);

												}

											}
											if (subname
													.equalsIgnoreCase("subimageview")) {
												try {
													String subImageView = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setsubImageView(subImageView);

												} catch (Exception e) {

													String subImageView = " ";
													subObj.setsubImageView(subImageView);

												}

											}

											if (subname
													.equalsIgnoreCase("containerid")) {
												int containerid;
												try {
													containerid = Integer
															.parseInt(sub2item
																	.getFirstChild()
																	.getNodeValue());
													subObj.setContainerId(containerid);
												} catch (Exception e) {
													containerid = 1;
													subObj.setContainerId(containerid);

												}

											}

											// for the quiz condition
											if (subname
													.equalsIgnoreCase("quizbool")) {

												try {
													String quizbool = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setquizbool(quizbool);
													// Same order dependence as in the combo branch: the
													// appended count is the value set by the latest
													// totalquizcount element of this item, or 0.
													if (quizbool
															.equalsIgnoreCase("true")) {
														Global.totalquizcount
																.add(totalquizcount);
														app_class_global.setTotalquizcount(totalquizcount);

													}
												} catch (Exception e) {

													String quizbool = " ";
													subObj.setquizbool(quizbool);

												}

											}
											// for the flash card condition
											if (subname
													.equalsIgnoreCase("cardbool")) {
												String cardbool;

												try {
													cardbool = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setcardbool(cardbool);
												} catch (Exception e) {

													cardbool = " ";
													subObj.setcardbool(cardbool);

												}

											}
											// for the video condition
											if (subname
													.equalsIgnoreCase("videobool")) {
												String videobool;

												try {
													videobool = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setvideobool(videobool);
												} catch (Exception e) {

													videobool = " ";
													subObj.setvideobool(videobool);

												}

											}
											// for the writting condition
											if (subname
													.equalsIgnoreCase("drawbool")) {
												String writebool;

												try {
													writebool = sub2item
															.getFirstChild()
															.getNodeValue()
															.toString();
													subObj.setwritebool(writebool);
												} catch (Exception e) {

													writebool = " ";
													subObj.setwritebool(writebool);

												}

											}
											/* Total number of quiz present */
											if (subname
													.equalsIgnoreCase("totalquizcount")) {

												try {

													totalquizcount = Integer
															.parseInt(sub2item
																	.getFirstChild()
																	.getNodeValue());
													subObj.settotalquizcount(totalquizcount);
												} catch (Exception e) {
													subObj.settotalquizcount(totalquizcount);
												}

											}
											// for the writing
											if (subname.equalsIgnoreCase("writing")) {
												taskarray.add("writing");
												// NOW THIS IS THE SECOND
												// SUBLEVEL
												NodeList writersublist = sub2item
														.getChildNodes();
												WriterList writeroblj = new WriterList();
												for (int l = 0; l < writersublist
														.getLength(); l++) {
													Node writersublist1 = writersublist
															.item(l);
													String writersubname = writersublist1
															.getNodeName();
													if (writersubname
															.equalsIgnoreCase("itemid")) {
														int writerid;
														try {

															writerid = Integer
																	.parseInt(writersublist1
																			.getFirstChild()
																			.getNodeValue());
															writeroblj
																	.setwriterid(writerid);
														} catch (Exception e) {

															writerid = 0;
															writeroblj
																	.setwriterid(writerid);

														}

													}
													if (writersubname
															.equalsIgnoreCase("orderno")) {
														int writerorderno;

														try {

															writerorderno = Integer
																	.parseInt(writersublist1
																			.getFirstChild()
																			.getNodeValue());
															writeroblj
																	.setwriterorderNo(writerorderno);
														} catch (Exception e) {

															writerorderno = 0;
															writeroblj
																	.setwriterorderNo(writerorderno);

														}

													}
													if (writersubname
															.equalsIgnoreCase("taskid")) {
														int writertaskid;
														try {

															writertaskid = Integer
																	.parseInt(writersublist1
																			.getFirstChild()
																			.getNodeValue());
															writeroblj
																	.setwriteridtaskId(writertaskid);
														} catch (Exception e) {

															writertaskid = 0;
															writeroblj
																	.setwriteridtaskId(writertaskid);

														}

													}
													// writeview again goes into the title field of
													// WriterList.
													if (writersubname
															.equalsIgnoreCase("writeview")) {
														String writertitle;
														try {

															writertitle = writersublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															writeroblj
																	.setwriterititle(writertitle);
														} catch (Exception e) {

															writertitle = "null";
															writeroblj
																	.setwriterititle(writertitle);

														}

													}
													if (writersubname
															.equalsIgnoreCase("ismandatory")) {
														String writerismandatory;
														try {

															writerismandatory = writersublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															writeroblj
																	.setwriteridismandatory(writerismandatory);
														} catch (Exception e) {

															writerismandatory = "null";
															writeroblj
																	.setwriteridismandatory(writerismandatory);

														}

													}
													if (writersubname
															.equalsIgnoreCase("prerequisite")) {
														String writerisprerequisite;
														try {

															writerisprerequisite = writersublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															writeroblj
																	.setwriteridprerequisite(writerisprerequisite);
														} catch (Exception e) {
															writerisprerequisite = "null";
															writeroblj
																	.setwriteridprerequisite(writerisprerequisite);

														}

													}

													if (writersubname
															.equalsIgnoreCase("writecount")) {
														int writercount;
														try {

															writercount = Integer
																	.parseInt(writersublist1
																			.getFirstChild()
																			.getNodeValue());
															writeroblj
																	.setwriteridcount(writercount);
														} catch (Exception e) {
															writercount = 0;
															writeroblj
																	.setwriteridcount(writercount);

														}

													}

												}

												writerlist.add(writeroblj);

											}
											// for the flash card
											if (subname.equalsIgnoreCase("flashcard")) {
												taskarray.add("flashcard");
												// NOW THIS IS THE SECOND
												// SUBLEVEL
												NodeList flashcardsublist = sub2item
														.getChildNodes();
												FlashCardList flashcardoblj = new FlashCardList();
												for (int l = 0; l < flashcardsublist
														.getLength(); l++) {
													Node flashcardsublist1 = flashcardsublist
															.item(l);
													String flashsubname = flashcardsublist1
															.getNodeName();
													if (flashsubname
															.equalsIgnoreCase("itemid")) {
														int flashcardid;
														try {

															flashcardid = Integer
																	.parseInt(flashcardsublist1
																			.getFirstChild()
																			.getNodeValue());
															flashcardoblj
																	.setflashid(flashcardid);
														} catch (Exception e) {

															flashcardid = 0;
															flashcardoblj
																	.setflashid(flashcardid);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("orderno")) {
														int orderno;

														try {

															orderno = Integer
																	.parseInt(flashcardsublist1
																			.getFirstChild()
																			.getNodeValue());
															flashcardoblj
																	.setorderNo(orderno);
														} catch (Exception e) {

															orderno = 0;
															flashcardoblj
																	.setorderNo(orderno);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("taskid")) {
														int taskid;
														try {

															taskid = Integer
																	.parseInt(flashcardsublist1
																			.getFirstChild()
																			.getNodeValue());
															flashcardoblj
																	.settaskId(taskid);
														} catch (Exception e) {

															taskid = 0;
															flashcardoblj
																	.settaskId(taskid);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("flashcardtitle")) {
														String flashcardtitle;
														try {

															flashcardtitle = flashcardsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															flashcardoblj
																	.setflashtitle(flashcardtitle);
														} catch (Exception e) {
															flashcardtitle = "null";
															flashcardoblj
																	.setflashtitle(flashcardtitle);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("ismandatory")) {
														String ismandatory;
														try {

															ismandatory = flashcardsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															flashcardoblj
																	.setismandatory(ismandatory);
														} catch (Exception e) {

															ismandatory = "null";
															flashcardoblj
																	.setismandatory(ismandatory);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("prerequisite")) {
														String isprerequisite;
														try {

															isprerequisite = flashcardsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															flashcardoblj
																	.setprerequisite(isprerequisite);
														} catch (Exception e) {
															isprerequisite = "null";
															flashcardoblj
																	.setprerequisite(isprerequisite);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("flashcardview")) {
														String flashcardview;
														try {

															flashcardview = flashcardsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															flashcardoblj
																	.setflashview(flashcardview);
														} catch (Exception e) {
															flashcardview = "null";
															flashcardoblj
																	.setflashview(flashcardview);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("flashcardtype")) {
														String flashcardtype;
														try {

															flashcardtype = flashcardsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															flashcardoblj
																	.setflashtype(flashcardtype);
															Log.d("flashcardtype....",
																	"flashcardtype....."
																			+ flashcardtype);
														} catch (Exception e) {
															flashcardtype = "null";
															flashcardoblj
																	.setflashtype(flashcardtype);

														}

													}
													if (flashsubname
															.equalsIgnoreCase("flashcardcount")) {
														int flashcardcount;
														try {

															flashcardcount = Integer
																	.parseInt(flashcardsublist1
																			.getFirstChild()
																			.getNodeValue());
															flashcardoblj
																	.setflashcount(flashcardcount);
														} catch (Exception e) {
															flashcardcount = 0;
															flashcardoblj
																	.setflashcount(flashcardcount);

														}

													}

												}

												flashcardlist
														.add(flashcardoblj);
												Log.d("my tag for flash card",
														" "
																+ flashcardlist
																		.size());

											}
											// for the quiz
											if (subname.equalsIgnoreCase("quiz")) {
												taskarray.add("quiz");
												// NOW THIS IS THE SECOND
												// SUBLEVEL
												NodeList quizsublist = sub2item
														.getChildNodes();
												QuizList quizoblj = new QuizList();
												for (int l = 0; l < quizsublist
														.getLength(); l++) {
													Node quizsublist1 = quizsublist
															.item(l);
													String quizsubname = quizsublist1
															.getNodeName();
													if (quizsubname
															.equalsIgnoreCase("itemid")) {
														int quizid;
														try {

															quizid = Integer
																	.parseInt(quizsublist1
																			.getFirstChild()
																			.getNodeValue());
															quizoblj.setquizid(quizid);
														} catch (Exception e) {

															quizid = 0;
															quizoblj.setquizid(quizid);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("orderno")) {
														int orderno;

														try {

															orderno = Integer
																	.parseInt(quizsublist1
																			.getFirstChild()
																			.getNodeValue());
															quizoblj.setorderNo(orderno);
														} catch (Exception e) {

															orderno = 0;
															quizoblj.setorderNo(orderno);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("taskid")) {
														int taskid;
														try {

															taskid = Integer
																	.parseInt(quizsublist1
																			.getFirstChild()
																			.getNodeValue());
															quizoblj.settaskId(taskid);
														} catch (Exception e) {

															taskid = 0;
															quizoblj.settaskId(taskid);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("quiztitle")) {
														String quiztitle;
														try {

															quiztitle = quizsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															quizoblj.setquiztitle(quiztitle);
														} catch (Exception e) {
															quiztitle = "null";
															quizoblj.setquiztitle(quiztitle);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("ismandatory")) {
														String ismandatory;
														try {

															ismandatory = quizsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															quizoblj.setismandatory(ismandatory);
														} catch (Exception e) {
															ismandatory = "null";
															quizoblj.setismandatory(ismandatory);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("prerequisite")) {
														String isprerequisite;
														try {

															isprerequisite = quizsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															quizoblj.setprerequisite(isprerequisite);
														} catch (Exception e) {
															isprerequisite = "null";
															quizoblj.setprerequisite(isprerequisite);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("quizview")) {
														String quizview;
														try {

															quizview = quizsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															quizoblj.setquizview(quizview);
														} catch (Exception e) {
															quizview = "null";
															quizoblj.setquizview(quizview);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("quiztype")) {
														String quiztype;
														try {

															quiztype = quizsublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															quizoblj.setquiztype(quiztype);
														} catch (Exception e) {
															quiztype = "null";
															quizoblj.setquiztype(quiztype);

														}

													}
													if (quizsubname
															.equalsIgnoreCase("quizcount")) {
														int quizcount;

														try {

															quizcount = Integer
																	.parseInt(quizsublist1
																			.getFirstChild()
																			.getNodeValue());
															quizoblj.setquizcount(quizcount);
														} catch (Exception e) {
															quizcount = 0;
															quizoblj.setquizcount(quizcount);

														}

													}

												}

												quizlist.add(quizoblj);
												Log.d("my tag for quiz", " "
														+ quizlist.size());

											}

											// for the video
											if (subname.equalsIgnoreCase("video")) {
												// Video text fields here also default to a single
												// space.
												taskarray.add("video");
												// NOW THIS IS THE SECOND
												// SUBLEVEL
												NodeList videosublist = sub2item
														.getChildNodes();
												VideoList videooblj = new VideoList();
												for (int l = 0; l < videosublist
														.getLength(); l++) {
													Node videosublist1 = videosublist
															.item(l);
													String videosubname = videosublist1
															.getNodeName();
													if (videosubname
															.equalsIgnoreCase("videoid")) {
														int videoid;
														try {

															videoid = Integer
																	.parseInt(videosublist1
																			.getFirstChild()
																			.getNodeValue());
															videooblj.setVideoid(videoid);
														} catch (Exception e) {

															videoid = 0;
															videooblj.setVideoid(videoid);

														}

													}
													if (videosubname
															.equalsIgnoreCase("itemid")) {
														int videoitemid;

														try {

															videoitemid = Integer
																	.parseInt(videosublist1
																			.getFirstChild()
																			.getNodeValue());
															videooblj.setvideoitemid(videoitemid);
														} catch (Exception e) {

															videoitemid = 0;
															videooblj.setvideoitemid(videoitemid);

														}

													}
													if (videosubname
															.equalsIgnoreCase("orderno")) {
														int videoorderno;

														try {

															videoorderno = Integer
																	.parseInt(videosublist1
																			.getFirstChild()
																			.getNodeValue());
															videooblj.setorderNo(videoorderno);
														} catch (Exception e) {

															videoorderno = 0;
															videooblj.setorderNo(videoorderno);

														}

													}
													if (videosubname
															.equalsIgnoreCase("taskid")) {
														int videotaskid;
														try {

															videotaskid = Integer
																	.parseInt(videosublist1
																			.getFirstChild()
																			.getNodeValue());
															videooblj.settaskId(videotaskid);
														} catch (Exception e) {

															videotaskid = 0;
															videooblj.settaskId(videotaskid);

														}

													}
													if (videosubname
															.equalsIgnoreCase("hdvideo")) {
														String videohdvideo;
														try {

															videohdvideo = videosublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															videooblj.setHdvideo(videohdvideo);
														} catch (Exception e) {
															videohdvideo = " ";
															videooblj.setHdvideo(videohdvideo);

														}

													}
													if (videosubname
															.equalsIgnoreCase("streamingvideo")) {
														String streamvideo;
														try {

															streamvideo = videosublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															videooblj.setStreamingvideo(streamvideo);
														} catch (Exception e) {
															streamvideo = " ";
															videooblj.setStreamingvideo(streamvideo);

														}

													}
													if (videosubname
															.equalsIgnoreCase("mobilevideo")) {
														String mobilevideo;
														try {

															mobilevideo = videosublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															videooblj.setMobilevideo(mobilevideo);
														} catch (Exception e) {
															mobilevideo = " ";
															videooblj.setMobilevideo(mobilevideo);

														}

													}
													if (videosubname
															.equalsIgnoreCase("sdvideo")) {
														String httpvideo;
														try {

															httpvideo = videosublist1
																	.getFirstChild()
																	.getNodeValue()
																	.toString();
															videooblj.setHttpvideo(httpvideo);
														} catch (Exception e) {
															httpvideo = " ";
															videooblj.setHttpvideo(httpvideo);

														}

													}

												}

												videolist.add(videooblj);

											}

										}

										// The lists are attached by reference, as in the combo
										// branch.
										subObj.setVideolist(videolist);
										subObj.setFlashCardList(flashcardlist);
										subObj.setQuizList(quizlist);
										subObj.setwriterlist(writerlist);
										subObj.setTasklist(taskarray);
										subitemlist.add(subObj);

										Log.d("my subitem list length", " "
												+ taskarray.size());

									}

								}
								xmlObj.setChepterlist(subitemlist);
								applist.add(xmlObj);

								Log.d("my 11111111", " " + subitemlist.size()
										+ " total quiz count "
										+ Global.totalquizcount.size()
										+ " app_class_global "
										+ app_class_global.getTotalquizcount());
								editor.putInt("TotalQuizCount",
										Global.totalquizcount.size());
								editor.commit();
								// Only items that passed the value filter reach Global.xmlArray,
								// so App's category count excludes skipped items.
								Global.xmlArray.add(xmlObj);
								app_class_global.setCategoriesSize(Global.xmlArray
										.size());
								mygetObject.setStoredList(Global.xmlArray);

								// Saved after every accepted item, so if a later item fails to
								// parse, the earlier items remain saved under "MyObject".
								saveObject(mygetObject);

							}

						}

					}

				}

			}

			// Reached only if the whole parse succeeded; on the download path through UnzipFile,
			// startActivity is also called from here on the worker thread.
			callForIntent();

		} catch (Exception e) {

			e.printStackTrace();
			// Blanking the version forces a download on the next combo launch; the activity then
			// finishes without routing anywhere.
			editor.putString(cont.getString(R.string.subject_key), " ");
			editor.commit();
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Downloads the content zip from S3 through a presigned URL valid for one hour, writes it to
	 * the package folder on external storage, unpacks it there and then parses it. A
	 * transparentdialog stays up from onPreExecute until onPostExecute. Any exception in
	 * doInBackground cancels the dialog, blanks the stored version and finishes the activity.
	 */
	class DownloadFileAsync extends AsyncTask<Void, Void, Void> {
		transparentdialog dialog;

		SplashScreen splashobj;
		Context cont;
		private Calendar c;

		/**
		 * The cast requires the caller to pass a SplashScreen.
		 */
		public DownloadFileAsync(Activity act) {

			Log.d("DownloadFileAsync constructor", "");
			splashobj = (SplashScreen) act;
			cont = act;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("DownloadFileAsync ", "DownloadFileAsync onpre");
			c = Calendar.getInstance();
			// Shown on the main thread before doInBackground starts.
			dialog = new transparentdialog(cont, R.drawable.enviant);
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {

				// Network status is checked again on the worker thread before the URL is signed.
				if (app_class_global.getNetworkStatus().equalsIgnoreCase(
						"Not connected to Internet")) {
					new AlertDialog.Builder(cont)
							.setMessage("No Internet Connection. Please try later")
							.setCancelable(false)
							.setPositiveButton("O.K",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											editor.putString(
													cont.getString(R.string.subject_key),
													" ");
											editor.commit();
											finish();
										}
									}).show();
				} else {

					// These keys were stored in App by GetAwsCredentials before GetPath and this
					// task ran.
					String accessid = app_class_global.getAccessId();
					String secretKey = app_class_global.getSecretKey();

					Log.d("accessid " + accessid, "and secretKey");
					AmazonS3Client s3Client = new AmazonS3Client(
							new BasicAWSCredentials(accessid, secretKey));
					// The S3 endpoint is read from the aws_s3_endpoint string resource.
					s3Client.setEndpoint(cont.getString(R.string.aws_s3_endpoint));
					// The override asks S3 to answer with Content-Type application/zip, whatever
					// type the object was stored with.
					ResponseHeaderOverrides override = new ResponseHeaderOverrides();
					// Here you need to change the file type
					// that is accepted
					override.setContentType("application/zip");
					// The bucket name is the "xml" entry of the path map from GetPath; the object
					// key is always "android.zip".
					GeneratePresignedUrlRequest req = new GeneratePresignedUrlRequest(
							Global.bucketlist.get(0).getBucketPath().get("xml"),
							"android.zip");

					// 1000 * 60 * 60 is 3,600,000 ms, one hour; it fits in an int before being
					// added to the current time.
					req.setExpiration(new Date(System.currentTimeMillis()
							+ (1000 * 60 * 60))); // 1-hour
					req.setResponseHeaders(override);
					// generatePresignedUrl signs the request locally; nothing is sent until a
					// connection opens below.
					URL url = s3Client.generatePresignedUrl(req);
					c.get(Calendar.SECOND);

					// This connection supplies only the content length; url.openStream() below
					// opens a second connection that delivers the bytes.
					URLConnection conexion = url.openConnection();
					conexion.connect();
					// this will be useful so that you can show a
					// tipical 0-100%
					// progress bar
					int lenghtOfFile = conexion.getContentLength();

					// getContentLength returns -1 when the server sends no length; the value is
					// only logged.
					Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile
							+ "    " + app_class_global.getIsDownload());

					InputStream input = new BufferedInputStream(url.openStream());
					OutputStream output = null;
					try {
						// This is the same package folder that callForParsing reads, for example
						// <external storage>/comvellanexchinesewriting; it is created when
						// missing.
						File f1 = new File(Environment.getExternalStorageDirectory() + "/"
								+ cont.getPackageName().replaceAll("[@.]*", ""));
						if (!f1.exists()) {
							f1.mkdirs();
						}
						// An existing android.zip is overwritten, since FileOutputStream truncates
						// the file by default.
						output = new FileOutputStream(f1 + "/"
								+ "android.zip");

						// Copies in 1,024-byte chunks until read returns -1; total only sums the
						// bytes copied.
						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							Log.d("ANDRO_ASYNC count", "count " + count);
							total += count;
							output.write(data, 0, count);
						}

						output.flush();
					} finally {
						// closing streams
						if (output != null)
							output.close();
						// input is closed in every case; output is closed only when the file was
						// opened.
						input.close();
					}
					/* unziping the file */

					File fin = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ cont.getPackageName().replaceAll("[@.]*", "")
							+ "/android.zip");

					// Unpacks into the package folder itself, so an entry
					// android/windows_category.xml lands where callForParsing looks for it.
					File fout = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ cont.getPackageName().replaceAll("[@.]*", "")
							+ "/");
					// UnzipFile ends by calling callForParsing, so parsing and the startActivity
					// in callForIntent happen on this worker thread before onPostExecute runs.
					UnzipFile(fin, fout);

				}
			} catch (Exception e) {
				if (dialog != null)
					dialog.cancel();

				e.printStackTrace();
				// The version is blanked so the next launch downloads again, and finish ends the
				// splash without routing.
				editor.putString(cont.getString(R.string.subject_key), " ");
				editor.commit();
				finish();

			}

			return null;
		}

		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Cancels the loading dialog once the download, unzip and parse have returned.
			dialog.cancel();

		}

		/**
		 * Extracts every entry of zipFile beneath targetDirectory, creating folders as needed and
		 * restoring entry times, then runs callForParsing. An entry that resolves outside the
		 * target folder stops extraction with an IOException. On any extraction error the stored
		 * version is blanked and the exception is rethrown to doInBackground.
		 */
		public void UnzipFile(File zipFile, File targetDirectory)
				throws IOException, FileNotFoundException {

			// Size of the zip on disk, used as the denominator of the logged percentage.
			long total_len = zipFile.length();
			long total_installed_len = 0;
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(zipFile)));
			int end;
			try {
				ZipEntry ze;
				byte[] buffer = new byte[8192];
				// The canonical form resolves "..", links and relative parts, so the prefix test
				// below compares real locations.
				String targetPath = targetDirectory.getCanonicalPath();
				while ((ze = zis.getNextEntry()) != null) {

					total_installed_len += ze.getCompressedSize();
					String file_name = ze.getName();

					Log.e("file_name ", " " + file_name);

					// Percentage of compressed bytes reached so far against the zip's file size:
					// 50,000 of 200,000 bytes logs 25. The multiplication by 100 happens on longs,
					// so it does not overflow for large files.
					int percent = (int) (100 * total_installed_len / total_len);
					Log.i("", "percent " + percent);

					File file = new File(targetDirectory, ze.getName());
					String filePath = file.getCanonicalPath();
					// Containment rule: the entry's canonical path must equal the target or start
					// with the target plus a separator. With target /data/pkg, "a/b.xml" gives
					// /data/pkg/a/b.xml and passes, while "../x.xml" gives /data/x.xml and throws.
					// The separator also rejects a sibling such as /data/pkg2.
					if (!filePath.equals(targetPath)
							&& !filePath.startsWith(targetPath + File.separator))
						throw new IOException(
								"Zip entry is outside the target directory: "
										+ file_name);

					// A directory entry needs itself to exist, and a file entry needs its parent.
					// If mkdirs fails and the folder still does not exist, FileNotFoundException
					// is thrown.
					File dir = ze.isDirectory() ? file : file.getParentFile();
					if (!dir.isDirectory() && !dir.mkdirs())
						throw new FileNotFoundException(
								"Failed to ensure directory: "
										+ dir.getAbsolutePath());

					if (ze.isDirectory())
						continue;

					// zis.read returns -1 at the end of the current entry, not of the whole zip,
					// so this loop copies exactly one file; an existing file of the same name is
					// overwritten.
					FileOutputStream fout = new FileOutputStream(file);
					try {
						int count;
						while ((count = zis.read(buffer)) != -1)
							fout.write(buffer, 0, count);
					} finally {
						fout.close();
					}
					/* restore the entry's modification time */
					long time = ze.getTime();
					// getTime returns -1 when the entry carries no time, so only positive times
					// are applied.
					if (time > 0)
						file.setLastModified(time);
				}
			} catch (Exception e) {
				// The version is blanked before the exception is rethrown, so the next launch
				// downloads again; doInBackground then catches the same exception.
				editor.putString(cont.getString(R.string.subject_key), " ");
				editor.commit();
				throw e;

			} finally {

				// Closes the zip stream on both success and failure.
				zis.close();
				end = c.get(Calendar.SECOND);
				Log.e("end time " + end, "");
			}
			try {
				// Runs only after a complete, error-free unpack; callForParsing catches its own
				// errors, so this catch only logs.
				callForParsing();
			} catch (Exception e) {
				Log.e("  " + e.getMessage(), "");

			}

		}

	}

	/**
	 * Clears the stored progress flags of every category in Global.xmlArray, off the main thread.
	 * Keys are plain concatenations of a prefix, Global.Appid and loop indexes. Categories titled
	 * alphabets or numbers clear halfinnerdone per task index k, without the subitem index.
	 * Vocabulary and every other title clear it per subitem j and task k, plus allhalfinnerdone
	 * per subitem. Every category clears allhalfouterdone, and other titles also set
	 * halfinnercount to 3.
	 */
	public class reset extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			for (int i = 0; i < Global.xmlArray.size(); i++) {

				// Titles are compared ignoring case; a title that fell back to a single space
				// takes the final else branch.
				if (Global.xmlArray.get(i).getTaskTitle()
						.equalsIgnoreCase("alphabets")
						|| Global.xmlArray.get(i).getTaskTitle()
								.equalsIgnoreCase("numbers")) {
					for (int j = 0; j < Global.xmlArray.get(i).getChepterlist()
							.size(); j++) {

						int sublength = Global.xmlArray.get(i).getChepterlist()
								.get(j).getTasklist().size();
						Log.d(" sublength is"
								+ Global.xmlArray.get(i).getTaskTitle(), " "
								+ sublength);
						for (int k = 0; k < sublength; k++) {

							// Example with Global.Appid 5, category 0 and task 2: "halfinnerdone"
							// + 5 + 0 + 2 gives "halfinnerdone502"; j is not part of this key.
							editor.putBoolean(
									"halfinnerdone" + Global.Appid + i + k,
									false);
							editor.commit();
						}
					}

					// Key example for category 3 with Global.Appid 5: "allhalfouterdone53".
					editor.putBoolean("allhalfouterdone" + Global.Appid + i,
							false);
					editor.commit();
				} else {
					if (Global.xmlArray.get(i).getTaskTitle()
							.equalsIgnoreCase("vocabulary")) {

						for (int j = 0; j < Global.xmlArray.get(i)
								.getChepterlist().size(); j++) {

							int sublength = Global.xmlArray.get(i)
									.getChepterlist().get(j).getTasklist()
									.size();

							for (int k = 0; k < sublength; k++) {

								// Here the subitem index is included: category 1, subitem 0 and
								// task 2 with Appid 5 give "halfinnerdone5102".
								editor.putBoolean("halfinnerdone" + Global.Appid
										+ i + j + k, false);
								editor.commit();
							}
							editor.putBoolean("allhalfinnerdone" + Global.Appid
									+ i + j, false);

							editor.commit();

						}
						editor.putBoolean("allhalfouterdone" + Global.Appid + i,
								false);
						editor.commit();

					} else {
						for (int j = 0; j < Global.xmlArray.get(i)
								.getChepterlist().size(); j++) {
							// Every j of a category writes the same key, so it ends as 3. It is
							// written only for categories with at least one subitem, and it
							// reaches disk with the next commit.
							editor.putInt("halfinnercount" + Global.Appid + i, 3);

							int sublength = Global.xmlArray.get(i)
									.getChepterlist().get(j).getTasklist()
									.size();

							for (int k = 0; k < sublength; k++) {

								editor.putBoolean("halfinnerdone" + Global.Appid
										+ i + j + k, false);
								editor.commit();
							}
							editor.putBoolean("allhalfinnerdone" + Global.Appid
									+ i + j, false);

							editor.commit();

						}
						editor.putBoolean("allhalfouterdone" + Global.Appid + i,
								false);
						editor.commit();

					}
				}

			}
			return null;
		}

	}

	/**
	 * Plain holder for one quiz element, filled field by field by callForParsing; itemid becomes
	 * quizid, and missing values arrive as 0 or the string "null".
	 */
	public static class QuizList {
		private int quizcount;
		private String quiztitle;
		private String ismandatory;
		private String prerequisite;
		private String quizview;
		private String quiztype;
		private int orderNo;

		public String getquiztitle() {
			return quiztitle;
		}

		public void setquiztitle(String quiztitle) {
			this.quiztitle = quiztitle;
		}

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

		public String getquizview() {
			return quizview;
		}

		public void setquizview(String quizview) {
			this.quizview = quizview;
		}

		public String getquiztype() {
			return quiztype;
		}

		public void setquiztype(String quiztype) {
			this.quiztype = quiztype;
		}

		public int getquizcount() {
			return quizcount;
		}

		public void setquizcount(int quizcount) {
			this.quizcount = quizcount;
		}

		private int quizid;
		private int taskId;

		public int getquizid() {
			return quizid;
		}

		public void setquizid(int quizid) {
			this.quizid = quizid;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int gettaskId() {
			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

	}

	/**
	 * Holder for one writing element. callForParsing fills the id, order number, task id,
	 * mandatory and prerequisite flags and count, and stores the writeview text as the title read
	 * by getwriterititle.
	 */
	public static class WriterList {
		private String writeridtype;
		private int writeridcount;

		public String getwriteridview() {
			return writeridview;
		}

		public void setwriteridview(String writeridview) {
			this.writeridview = writeridview;
		}

		public String getwriteridtype() {
			return writeridtype;
		}

		public void setwritertype(String writeridtype) {
			this.writeridtype = writeridtype;
		}

		public int getwriteridcount() {
			return writeridcount;
		}

		public void setwriteridcount(int writeridcount) {
			this.writeridcount = writeridcount;
		}

		public String getwriteridismandatory() {
			return writeridismandatory;
		}

		public void setwriteridismandatory(String writeridismandatory) {
			this.writeridismandatory = writeridismandatory;
		}

		public String getwriteridprerequisite() {
			return writeridprerequisite;
		}

		public void setwriteridprerequisite(String writeridprerequisite) {
			this.writeridprerequisite = writeridprerequisite;
		}

		private int writerid;
		private int writerorderNo;

		public int getwriterid() {
			return writerid;
		}

		public void setwriterid(int writerid) {
			this.writerid = writerid;
		}

		public int getwriterorderNo() {
			return writerorderNo;
		}

		public void setwriterorderNo(int writerorderNo) {
			this.writerorderNo = writerorderNo;
		}

		public int getwritertaskId() {
			return writeridtaskId;
		}

		public void setwriteridtaskId(int writeridtaskId) {
			this.writeridtaskId = writeridtaskId;
		}

		public String getwriterititle() {
			return writerititle;
		}

		public void setwriterititle(String writerititle) {
			this.writerititle = writerititle;
		}

		private String writerititle;
		private int writeridtaskId;
		private String writeridismandatory;

		private String writeridprerequisite;
		private String writeridview;

	}

	/**
	 * Holder for one flashcard element; the flashcardcount value set by setflashcount is read back
	 * through getquizcount. Missing ints arrive as 0 and missing text as "null".
	 */
	public static class FlashCardList {
		private int flashcount;
		private String flashtitle;
		private String ismandatory;
		private String prerequisite;
		private String flashview;
		private String flashtype;

		public int getflashid() {
			return flashid;
		}

		public void setflashid(int flashid) {
			this.flashid = flashid;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int gettaskId() {
			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

		public String getflashtitle() {
			return flashtitle;
		}

		public void setflashtitle(String flashtitle) {
			this.flashtitle = flashtitle;
		}

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

		public String getflashview() {
			return flashview;
		}

		public void setflashview(String flashview) {
			this.flashview = flashview;
		}

		public String getflashtype() {
			return flashtype;
		}

		public void setflashtype(String flashtype) {
			this.flashtype = flashtype;
		}

		public int getquizcount() {
			return flashcount;
		}

		public void setflashcount(int flashcount) {
			this.flashcount = flashcount;
		}

		private int flashid;
		private int orderNo;
		private int taskId;

	}

	/**
	 * Holder for one video element. callForParsing sets the ids, order, task id and four video
	 * strings, with sdvideo stored as httpvideo; missing strings arrive as a single space.
	 */
	public static class VideoList {
		private String videotitle;
		private String videoType;

		public String getvideoType() {
			return videoType;
		}

		public void setvideoType(String videoType) {
			this.videoType = videoType;
		}

		public String getvideotitle() {
			return videotitle;
		}

		public void setvideotitle(String videotitle) {
			this.videotitle = videotitle;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int getvideoitemid() {
			return videoitemid;
		}

		public void setvideoitemid(int videoitemid) {
			this.videoitemid = videoitemid;
		}

		public int gettaskId() {
			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

		int videoid;
		private int orderNo;
		private int videoitemid;
		private int taskId;

		public int getVideoid() {
			return videoid;
		}

		public void setVideoid(int videoid) {
			this.videoid = videoid;
		}

		public String getHdvideo() {
			return hdvideo;
		}

		public void setHdvideo(String hdvideo) {
			this.hdvideo = hdvideo;
		}

		public String getStreamingvideo() {
			return streamingvideo;
		}

		public void setStreamingvideo(String streamingvideo) {
			this.streamingvideo = streamingvideo;
		}

		public String getMobilevideo() {
			return mobilevideo;
		}

		public void setMobilevideo(String mobilevideo) {
			this.mobilevideo = mobilevideo;
		}

		public String getHttpvideo() {
			return httpvideo;
		}

		public void setHttpvideo(String httpvideo) {
			this.httpvideo = httpvideo;
		}

		String hdvideo, streamingvideo, mobilevideo, httpvideo;

		private String ismandatory;
		private String prerequisite;

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

	}

	/**
	 * One subitem of a category: its id, title and image, the four task-kind flags kept as
	 * strings, a quiz count, the task order in tasklist, and the per-kind lists. The lists are
	 * held by reference exactly as callForParsing passed them, and gettotalquizcount returns the
	 * quizcount field.
	 */
	public static class SubItemList {

		ArrayList<FlashCardList> flashlist;
		ArrayList<QuizList> quizlist;
		ArrayList<WriterList> writerlist;
		ArrayList<String> tasklist;

		public int getContainerId() {
			return containerid;
		}

		/**
		 * Order of task kinds as parsed; reset uses its size as the number of halfinnerdone flags
		 * for this subitem.
		 */
		public ArrayList<String> getTasklist() {
			return tasklist;
		}

		public void setTasklist(ArrayList<String> tasklist) {
			this.tasklist = tasklist;
		}

		public void setContainerId(int containerId) {
			this.containerid = containerId;
		}

		private int containerid;

		public String getquizbool() {
			return quizbool;
		}

		public void setquizbool(String quizbool) {
			this.quizbool = quizbool;
		}

		public int gettotalquizcount() {
			return quizcount;
		}

		public void settotalquizcount(int quizcount) {
			this.quizcount = quizcount;
		}

		public String getcardbool() {
			return cardbool;
		}

		public void setcardbool(String cardbool) {
			this.cardbool = cardbool;
		}

		public String getvideobool() {
			return videobool;
		}

		public void setvideobool(String videobool) {
			this.videobool = videobool;
		}

		public String getwritebool() {
			return writebool;
		}

		public void setwritebool(String writebool) {
			this.writebool = writebool;
		}

		private String quizbool, writebool, videobool, cardbool;
		private int quizcount;
		private int subTaskId;

		public int getSubTaskId() {
			return subTaskId;
		}

		public void setSubTaskId(int subTaskId) {
			this.subTaskId = subTaskId;
		}

		public String getSubtaskTitle() {
			return subtaskTitle;
		}

		public void setSubtaskTitle(String subtaskTitle) {
			this.subtaskTitle = subtaskTitle;
		}

		public String getsubImageView() {
			return subImageView;
		}

		public void setsubImageView(String subImageView) {
			this.subImageView = subImageView;
		}

		private String subtaskTitle, subImageView;

		public String videoLink;

		public String getvideoLink() {
			return videoLink;
		}

		public void setvideoLink(String videoLink) {
			this.videoLink = videoLink;
		}

		ArrayList<VideoList> videolist;

		public ArrayList<VideoList> getVideolist() {
			return videolist;
		}

		public void setVideolist(ArrayList<VideoList> videolist) {
			this.videolist = videolist;
		}

		public ArrayList<FlashCardList> getFlashCardList() {
			return flashlist;
		}

		public void setFlashCardList(ArrayList<FlashCardList> flashcardlist) {
			this.flashlist = flashcardlist;
		}

		public ArrayList<QuizList> getQuizList() {
			return quizlist;
		}

		public void setQuizList(ArrayList<QuizList> quizlist) {
			this.quizlist = quizlist;
		}

		public ArrayList<WriterList> getwriterlist() {
			return writerlist;
		}

		public void setwriterlist(ArrayList<WriterList> writerlist) {
			this.writerlist = writerlist;
		}

	}

	/**
	 * One category from an item element: its value attribute as isServer, its id, title and image
	 * name, and its SubItemList entries exposed as the chapter list. These objects make up
	 * Global.xmlArray and are cached through MyObject with Gson.
	 */
	public static class XmlItem {
		private String isServer;
		private int taskId;
		private String taskTitle;

		private String titleImageView;
		/**
		 * Gson stores fields under their names by default, so renaming this or another field
		 * changes the cached JSON under "MyObject", and a cache written earlier would leave the
		 * renamed field null.
		 */
		ArrayList<SubItemList> SubItemList;

		public String getisServer() {
			return isServer;
		}

		public void setisServer(String isServer) {
			this.isServer = isServer;
		}

		public int getTaskId() {
			return taskId;
		}

		public void setTaskId(int taskId) {
			this.taskId = taskId;
		}

		public String getTaskTitle() {
			return taskTitle;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}

		public String gettitleImageView() {
			return titleImageView;
		}

		public void settitleImageView(String titleImageView) {
			this.titleImageView = titleImageView;
		}

		public ArrayList<SubItemList> getChepterlist() {
			return SubItemList;
		}

		public void setChepterlist(ArrayList<SubItemList> chepterlist) {
			this.SubItemList = chepterlist;
		}

	}

	/**
	 * First network step in combo mode. doInBackground sends a GET to the aws_key_webservice URL
	 * with the subject_key string as Authorization header and returns the body, or null on any
	 * exception. onPostExecute expects error "false" and an awskey array, copies accessKeyId and
	 * secretAccessKey into App and starts GetPath; a null body or any other error value shows a
	 * dialog whose O.K finishes the activity.
	 */
	class GetAwsCredentials extends AsyncTask<Void, Void, String> {
		String resultStr = null;
		Context cont;
		/**
		 * Shadows the activity's field but holds the same App instance, taken from the application
		 * context.
		 */
		App app_class_global;

		public GetAwsCredentials(Context context) {
			cont = context;
			app_class_global = (App) context.getApplicationContext();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String URL = cont.getString(R.string.aws_key_webservice);
				String subjectkey = cont.getString(R.string.subject_key);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);
				httpget.setHeader("Authorization", subjectkey);
				httpget.setHeader(new BasicHeader("Content-Type",
						"application/json"));
				HttpResponse httpResponse = httpClient.execute(httpget);
				HttpEntity httpEntity = httpResponse.getEntity();
				// EntityUtils reads the body whatever the HTTP status, so an error page reaches
				// onPostExecute and fails JSON parsing there.
				resultStr = EntityUtils.toString(httpEntity);
			} catch (Exception e) {
			}
			// resultStr stays null after any exception, which onPostExecute turns into the server
			// dialog.
			return resultStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				if (result != null) {
					JSONObject jsonobj = new JSONObject(result);

					// The error flag is compared as text, so "false" and "FALSE" both pass, and a
					// JSON boolean false also passes because getString coerces it to "false". A
					// missing key throws JSONException, which the outer catch only prints, leaving
					// the splash with no dialog.
					if (jsonobj.getString("error").equalsIgnoreCase("false")) {
						JSONArray credendial = jsonobj.getJSONArray("awskey");
						Log.d("credendial " + credendial.length(), "");

						// With several entries each pass overwrites the last, so the final entry's
						// keys end up in App.
						for (int i = 0; i < credendial.length(); i++) {
							JSONObject o1 = credendial.getJSONObject(i);
							app_class_global.setSecretKey(o1
									.getString("secretAccessKey"));
							app_class_global.setAccessId(o1
									.getString("accessKeyId"));

						}
						// GetPath starts only after the keys are stored, which is what lets
						// DownloadFileAsync read them later.
						new GetPath(cont).execute();
					} else
						new AlertDialog.Builder(cont)
								.setMessage(
										"Server is not available at the Moment. Please try later")
								.setCancelable(false)
								.setPositiveButton(
										"O.K",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												finish();
											}
										}).show();

				} else {

					new AlertDialog.Builder(cont)
							.setMessage(
									"Server is not available at the Moment. Please try later")
							.setCancelable(false)
							.setPositiveButton("O.K",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											finish();
										}
									}).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Second network step. doInBackground POSTs platform and source as a form to the
	 * aws_path_webservice URL, again with the subject_key Authorization header. onPostExecute
	 * turns the awskey array of header_name and path pairs into one map, places it in a new
	 * BucketPathBean as the only entry of a new Global.bucketlist, and calls callForDownloading.
	 * The error and null paths show a dialog whose O.K blanks the stored version and finishes the
	 * activity.
	 */
	class GetPath extends AsyncTask<Void, Void, String> {
		String resultStr = null;
		Context cont;

		public GetPath(Context context) {
			cont = context;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String URL = cont.getString(R.string.aws_path_webservice);
				String subjectkey = cont.getString(R.string.subject_key);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL);
				httpPost.setHeader("Authorization", subjectkey);
				httpPost.setHeader(new BasicHeader("Content-Type",
						"application/json"));
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("platform", "android"));
				postParameters.add(new BasicNameValuePair("source", "aws"));
				// UrlEncodedFormEntity encodes the pairs as platform=android&source=aws.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				resultStr = EntityUtils.toString(httpEntity);
				Log.d("response is ", " " + resultStr);
			} catch (Exception e) {
			}
			return resultStr;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				if (result != null) {
					JSONObject jsonobj = new JSONObject(result);
					String error = jsonobj.getString("error");
					Log.e(" result not null error is", "    " + error);
					// A fresh bean and list are created for every response, replacing any earlier
					// Global.bucketlist.
					bucketbean = new BucketPathBean();
					Global.bucketlist = new ArrayList<BucketPathBean>();
					if (error.equalsIgnoreCase("false")) {
						Log.e(" error is false ", "    " + error);
						try {

							JSONArray paths = jsonobj
									.getJSONArray("awskey");
							Log.e(" error is false credendial ", "    " + error
									+ "      " + paths.length());

							Map<String, String> pathMap = new HashMap<String, String>();

							// Each element maps header_name to path: header_name "xml" gives the
							// bucket that DownloadFileAsync uses, and "Version" gives the value
							// that callForDownloading compares. A repeated header_name keeps the
							// later path.
							for (int i = 0; i < paths.length(); i++) {

								JSONObject o1 = paths.getJSONObject(i);
								String key = o1.getString("header_name");
								String value = o1.getString("path");
								// Paths longer than two characters lose their last character, so
								// "abcd" becomes "abc", while "ab" stays "ab".
								if (value.length() > 2)
									value = value.substring(0,
											value.length() - 1);
								pathMap.put(key, value);
								// The same map object is set on every pass, so the bean ends up
								// holding the full map.
								bucketbean.setBucketPath(pathMap);

							}
							Global.bucketlist.add(bucketbean);
							// A missing "Version" entry throws NullPointerException here, and the
							// catch below turns it into the server dialog before any download
							// starts.
							Log.e("pathMap.get( Version ) ", " "
									+ pathMap.get("Version").toString());
							// This is a main-thread call, so the download decision and, on a cache
							// hit, parsing and routing run on the UI thread.
							callForDownloading();

						} catch (Exception e) {
							e.printStackTrace();
							new AlertDialog.Builder(cont)
									.setMessage(
											"Server is not available at the Moment. Please try later")
									.setCancelable(false)
									.setPositiveButton(
											"O.K",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// O.K blanks the stored version, so the next launch
													// treats the content as outdated.
													editor.putString(
															cont.getString(R.string.subject_key),
															" ");
													editor.commit();
													finish();
												}
											}).show();

						}
					} else
						new AlertDialog.Builder(cont)
								.setMessage(
										"Server is not available at the Moment. Please try later")
								.setCancelable(false)
								.setPositiveButton(
										"O.K",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												editor.putString(
														cont.getString(R.string.subject_key),
														" ");
												editor.commit();
												finish();
											}
										}).show();
				} else {

					new AlertDialog.Builder(cont)
							.setMessage(
									"Server is not available at the Moment. Please try later")
							.setCancelable(false)
							.setPositiveButton("O.K",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											editor.putString(
													cont.getString(R.string.subject_key),
													" ");
											editor.commit();
											finish();
										}
									}).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
