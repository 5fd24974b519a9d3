/*
 * Reports the active network as one of three fixed strings and also stores that string in App.
 */
package com.vellanex.chinesewriting.networkstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellanex.chinesewriting.App;

/** Works out the network status and keeps it in App. */
public class NetworkStatus {

	/**
	 * The context's application must be App, or the cast before the return throws
	 * ClassCastException.
	 */
	public String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		String status = "Not connected to Internet";
		if (activeNetwork != null && activeNetwork.isConnected()) {
			// Any connected network other than Wi-Fi, Ethernet included, is reported as mobile
			// data.
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				status = "Wifi enabled";
			else
				status = "Mobile data enabled";
		}
		((App) context.getApplicationContext()).setNetworkStatus(status);
		return status;
	}
}
