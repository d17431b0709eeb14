/*
 * Stand-in for the ad SDK, which is not available here: there is no ad service, so it shows no ad
 * and never receives a banner; it counts the interstitials asked for.
 */
package com.adControler;

import android.app.Activity;
import android.view.ViewGroup;

public class FyAdControler {
	public static int m_InterstitialRequests;

	public static void init(Activity activity, ViewGroup layout) {
	}

	public static void showBannerBottom() {
	}

	public static boolean isBannerReceived() {
		return false;
	}

	public static void showInterstitialAd() {
		m_InterstitialRequests++;
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
