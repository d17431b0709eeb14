/*
 * Stand-in for the ad SDK's network check, which is not available here: Android's
 * ConnectivityManager answers it.
 */
package com.adControler;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CCWebConn {
	public static boolean isNetWorkAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
