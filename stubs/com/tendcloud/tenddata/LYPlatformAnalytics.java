package com.tendcloud.tenddata;

import android.app.Activity;
import android.provider.Settings;

import java.util.Map;

/**
 * Stand-in for the analytics library that 002's screens report to (the library is not served):
 * the static members they call. It sends and shows nothing; getDeviceId gives the device's
 * ANDROID_ID, or a random id kept for the run when there is none.
 */
public class LYPlatformAnalytics {

	private static String deviceId;

	public static void init(Activity activity, String key, String appId, String channel,
			String version, String id) {
	}

	public static synchronized String getDeviceId(Activity activity) {
		if (deviceId == null) {
			String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			deviceId = id != null && id.length() > 0 ? id : java.util.UUID.randomUUID().toString();
		}
		return deviceId;
	}

	public static void onEvent(String event, Map params) {
	}

	public static void onUserLogin(String userName) {
	}
}
