/*
 * Static entry point for the account features. It reads the app key and app id from the manifest
 * meta-data on first need, and keeps the logged-in Account and the last Activity passed in. Each
 * open method stores that Activity, places its listener in a static field of the target activity
 * class, and sends the other values as intent extras before startActivity. setCurrentUser and
 * clearCurrentUser are the only writers of the private currentUser, which isLogin and
 * getCurrentUser read.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 账户管理类。
 */
public class AccountManager {
	/**
	 * Null until a non-empty SELROVAN_ACCOUNT_APPKEY is found; once set, initManager does not
	 * replace it.
	 */
	private static String accountAppKey;
	/**
	 * -1 means the id has not been read, and getAppId retries initManager each time it is still
	 * -1.
	 */
	private static int accountAppId = -1;
	private static boolean initialized = false;
	private static Account currentUser;
	private static Activity currentActivity;

	// 从AndroidManifest.xml的meta-data中读取appkey和appid
	protected static synchronized void initManager(Context context) {
		if (initialized) {
			return;
		}

		try {
			PackageManager packageManager = context.getPackageManager();
			if (null == packageManager) {
				return;
			}
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != applicationInfo) {
				Bundle metaData = applicationInfo.metaData;
				if (null != metaData) {
					// 应用key
					String yyh_account_key = metaData
							.getString("SELROVAN_ACCOUNT_APPKEY");
					// The key is filled only while it is still null, so the first valid value read
					// is kept.
					if (accountAppKey == null && yyh_account_key != null) {
						SdkLogger.info(
								"Fetch SELROVAN_ACCOUNT_APPKEY from AndroidManifest.xml is "
										+ yyh_account_key);
						String suggestedAppKey = yyh_account_key;
						if (suggestedAppKey == null
								|| suggestedAppKey.length() == 0) {
							SdkLogger.error("Invalid Vendorhub account appkey.");
						} else {
							accountAppKey = suggestedAppKey;
						}
					}
					// 应用号
					int yyh_account_appid = -1;
					// A missing SELROVAN_ACCOUNT_APPID yields the default -1.
					yyh_account_appid = metaData.getInt(
							"SELROVAN_ACCOUNT_APPID", -1);
					// An id of 0 or less returns here and leaves accountAppId at -1, so the
					// manifest is read again on the next getAppId call.
					if (yyh_account_appid <= 0) {
						return;
					}
					SdkLogger
							.info("Fetch SELROVAN_ACCOUNT_APPID from AndroidManifest.xml is "
									+ yyh_account_appid);
					int suggestedAppId = yyh_account_appid;
					if (suggestedAppId <= 0) {
						SdkLogger.error("Invalid Vendorhub account appId.");
						return;
					} else {
						accountAppId = suggestedAppId;
					}
				}
			}
		} catch (Exception e) {
			// Failures such as an unknown package name are logged, and both fields keep the values
			// they had.
			e.printStackTrace();
			SdkLogger.error("failed to init YYHManager" + e.getMessage());
		}

	}
	//获取appkey，未读取时先初始化
	static String getAppKey(Context context) {
		// If the manifest has no usable key this stays null, and every call reads the manifest
		// again.
		if (accountAppKey == null)
			initManager(context);
		return accountAppKey;
	}
	//获取appid，未读取时先初始化
	static int getAppId(Context context) {
		if (accountAppId == -1)
			initManager(context);
		return accountAppId;
	}
	
	//获取当前最新的activity
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * 判断当前应用中是否已有用户登录
	 * 
	 * @return true或false
	 */
	public static boolean isLogin(Context mContext) {
		// Only the static currentUser is checked; the context is not used.
		if (currentUser != null) {
			return true;
		}
		return false;
	}

	/**
	 * 获取当前用户的信息
	 * 
	 * @return 当前用户的个人信息对象
	 */
	public static Account getCurrentUser() {
		return currentUser;
	}

	/**
	 * 手机用户账号登录界面
	 * 
	 * @param activity 页面activity
	 * @param screenOrientation 页面展示方向
	 * @param mListener 登录回调
	 */
	public static void openYYHLoginActivity(Activity activity,
			int screenOrientation, CallBackListener mListener) {
		Intent intent = new Intent();
		currentActivity = activity;
		// The listener goes through a static field, so each new call replaces the previous
		// caller's listener.
		YYHLoginDialogActivity.mCallBack = null;
		YYHLoginDialogActivity.mCallBack = mListener;
		// These can still be -1 and null when the meta-data is absent; they are sent as they are.
		intent.putExtra("appid", getAppId(activity));
		intent.putExtra("appKey", getAppKey(activity));
		intent.putExtra("orientation", screenOrientation);
		intent.setClass(activity, YYHLoginDialogActivity.class);
		activity.startActivity(intent);
	}


	/**
	 * 手机用户账号中心界面
	 * 
	 * @param activity 页面activity
	 * @param screenOrientation 页面展示方向
	 * @param hasExit 作为fullscreen参数传给账号中心
	 * @param mListener 账号中心回调
	 */
	public static void openYYHAccountCenter(Activity activity,
			int screenOrientation, boolean hasExit, AccountCenterListener mListener) {
		// Start page 0 is passed.
		startAccountCenter(activity, screenOrientation, hasExit, 0, mListener);
	}

	/**
	 * 手机用户账号中心界面
	 *
	 * @param activity 页面activity
	 * @param screenOrientation 页面展示方向
	 * @param hasExit 作为fullscreen参数传给账号中心
	 * @param startPage 账号中心开启时打开的页面
	 * @param mListener 账号中心回调
	 */
	static void startAccountCenter(Activity activity,
									int screenOrientation, boolean hasExit, int startPage, AccountCenterListener mListener) {
		Intent intent = new Intent();
		currentActivity = activity;
		YYHAccountCenter.mListener = null;
		YYHAccountCenter.mListener = mListener;
		intent.putExtra("appid", getAppId(activity));
		intent.putExtra("appKey", getAppKey(activity));
		intent.putExtra("orientation", screenOrientation);
		// hasExit is sent under the key fullscreen.
		intent.putExtra("fullscreen", hasExit);
		intent.putExtra("startPage", startPage);
		intent.setClass(activity, YYHAccountCenter.class);
		activity.startActivity(intent);
	}

	/**
	 * 创建闪屏
	 * 
	 * @param activity 页面activity
	 * @param screenOrientation 页面展示方向
	 * @param showTime 闪屏停留时间
	 * @param listener 闪屏回调
	 */
	public static void openYYHSplash(Activity activity,
			int screenOrientation, long showTime, final SplashListener listener) {
		Intent intent = new Intent();
		currentActivity = activity;
		YYHSplashActivity.mListener = null;
		YYHSplashActivity.mListener = listener;
		intent.putExtra("orientation", screenOrientation);
		// showTime is sent as a long under animTime.
		intent.putExtra("animTime", showTime);
		intent.setClass(activity, YYHSplashActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 设置当前用户
	 * 
	 * @param account
	 *            需要设置为当前用户的账户
	 */
	static void setCurrentUser(Account account) {
		currentUser = account;
	}

	/**
	 * 清除当前用户
	 */
	static void clearCurrentUser() {
		currentUser = null;
	}
}
