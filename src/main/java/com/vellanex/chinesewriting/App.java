/*
 * Plain fields on the Application instance, reached by casting getApplication() or
 * getApplicationContext() to App, as NetworkStatus and the tests do; setters store values without
 * checks, and a field never set keeps Java's default of false, null or 0.
 */
package com.vellanex.chinesewriting;

import android.app.Application;

/**
 * The application: keeps what the splash screen learns of the device, the network and the
 * downloaded content for the screens that follow.
 */
public class App extends Application {

	/**
	 * Static, so one value for the whole process, and separate from the instance field tablet that
	 * isTablet reads.
	 */
	public static boolean tab;

	private boolean tablet, slabWithHighResolution, slabVaryWithHighResolution,
			isDownload;
	private String countryName, networkStatus, accessId, secretKey;
	/**
	 * As SplashScreenTest checks, totalquizcount ends as the quiz count of the last lesson counted
	 * (1 in the bundled catalogue), while the preference TotalQuizCount holds 2.
	 */
	private int density, totalquizcount, categoriesSize;
	private double screenInches;

	public boolean isTablet() {
		return tablet;
	}

	public void setTablet(boolean tablet) {
		this.tablet = tablet;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setSlabWithHighResolution(boolean slabWithHighResolution) {
		this.slabWithHighResolution = slabWithHighResolution;
	}

	public void setSlabVaryWithHighResolution(boolean slabVaryWithHighResolution) {
		this.slabVaryWithHighResolution = slabVaryWithHighResolution;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public void setScreenInches(double screenInches) {
		this.screenInches = screenInches;
	}

	/**
	 * Null until NetworkStatus.getConnectivityStatusString has run, then one of its three status
	 * strings.
	 */
	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	public int getTotalquizcount() {
		return totalquizcount;
	}

	public void setTotalquizcount(int totalquizcount) {
		this.totalquizcount = totalquizcount;
	}

	public void setCategoriesSize(int categoriesSize) {
		this.categoriesSize = categoriesSize;
	}

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public boolean getIsDownload() {
		return isDownload;
	}
}
