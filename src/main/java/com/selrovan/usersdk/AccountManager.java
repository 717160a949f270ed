/*
 * Static entry point of the account SDK. It keeps the current user, the calling Activity and the
 * vendor app key and app id, which are read lazily from manifest meta-data, and it launches the
 * login, account-center, splash and web-view screens. Each launcher hands its listener to the
 * target screen through that screen's static field, then passes the app id, key and orientation as
 * Intent extras. The four-argument login launcher needs initSetting or zlearCheack(1989) to have
 * run first. setCurrentUser also schedules a delayed task on the shared Handler.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.selrovan.model.ChangeUserCallback;
import com.telmevia.sdk.LoginCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountManager {
	
	private static String appKey;
	//分配给开发商的ID
	private static int appId = -1;
	//登录用户信息
	static Account currentUser;
	//当前SDK 操作的Activity
	static Activity currentActivity;
	
	/**
	 * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
	 */
	static int sessionTimeout = 1000 * 60 * 10;
	
	/**
	 * Two seconds in milliseconds, the delay before the task posted by setCurrentUser runs.
	 */
	private static int logoutDelay = 2 * 1000;

	/** Handler used to run delayed tasks */
	static Handler handler = new Handler();
	
	/**
	 * Set by initSetting or zlearCheack(1989); while it is false, the four-argument login launcher
	 * only shows a toast.
	 */
	private static boolean initialized = false ;
	
	private static boolean debugModel = false;

	/**
	 * 是否切换账号
	 */
	public static boolean isSwithAccount = false;

	static LoginCallback loginCallback;
	
	/**
	 * A single shared TicketRefreshTask instance, posted by setCurrentUser after logoutDelay.
	 */
	private static Runnable logoutRunnable = new TicketRefreshTask() ;
	
	/**
	 * 初始化所需的环境参数，开发商KEY和appId
	 * @param ctx
	 */
	protected synchronized static void initManager(Context ctx) {
		// A missing package manager, application info or meta-data bundle ends initialization
		// without changing earlier values; exceptions such as an unknown package name are caught
		// and logged.
		try {
			PackageManager pm = ctx.getPackageManager();
			if(pm == null) {
				return ;
			}
			ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if(ai == null) {
				return ;
			}
			Bundle metaData = ai.metaData;
			if(metaData == null) {
				return ;
			}

			String appkey = metaData.getString("SELROVAN_ACCOUNT_APPKEY");
			// appKey is assigned at most once per successful read, so a key already set is never
			// replaced, and a missing meta-data entry leaves it null.
			if(appKey == null && appkey != null) {
				AccountResponseParser.logInfo("Fetch SELROVAN_ACCOUNT_APPKEY from AndroidManifest.xml is " + appkey);
				// An empty key is stored as null and logged, so later getAppKey calls read the
				// manifest again.
				if(appkey != null && (appkey.length() == 0 || appkey == null)) {
					appkey = null ;
					AccountResponseParser.logError("Invalid Vendor account appkey.");
				}
				appKey = appkey ;
			}
			// getInt returns -1 when the entry is absent; a non-positive id returns before
			// assignment, so appId keeps its previous value.
			int appid = metaData.getInt("SELROVAN_ACCOUNT_APPID", -1);
			if(appid <= 0) {
				return ;
			}
			AccountResponseParser.logInfo("Fetch SELROVAN_ACCOUNT_APPID from AndroidManifest.xml is " + appid);
			if(appid <= 0) {
				appid = -1 ;
				AccountResponseParser.logError("Invalid Vendor account appId.");
			}
			appId = appid;
		} catch (Exception e) {
			e.printStackTrace();
			AccountResponseParser.logError("failed to init YYHManager" + e.getMessage());
		}
	}

	/**
	 * 获取开发商KEY
	 * @param ctx
	 * @return
	 */
	static String getAppKey(Context ctx) {
		// While the key is still null, every call rereads the manifest meta-data.
		if(appKey == null) {
			initManager(ctx);
		}
		return appKey;
	}

	/**
	 * 获取开发商APPID
	 * @param ctx
	 * @return
	 */
	static int getAppId(Context ctx) {
		// -1 marks the id as unset; a missing or non-positive manifest id keeps it at -1, so every
		// call reads the manifest again.
		if(appId == -1) {
			initManager(ctx);
		}
		return appId;
	}

	/**
	 * 获取当前Activity
	 * @return
	 */
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * 判断是否有已经登录的用户
	 * @param ctx
	 * @return
	 */
	public static boolean isLogin(Context ctx) {
		// Only checks that a user object is held in memory; ctx is unused and no session expiry is
		// checked.
		if(currentUser != null) {
			return true ;
		} else {
			return false ;
		}
	}

	/**
	 * 获取当前登录用户信息
	 * @return
	 */
	public static Account getCurrentUser() {
		return currentUser;
	}
	
	static void clearCurrentUser() {
		currentUser = null ;
	}
	
	/**
	 * 参数为1989时清除本地保存的ticket
	 * */
	public static void zleanUserTicket(int t){
		// Only the exact value 1989 removes the stored tickets; any other argument returns with no
		// effect.
		if(t!=1989){
			return;
		}else{
			AccountStore.removeTicketsFromFile();
		}
	}
	public static void zlearCheack(int t){
		// With 1989 this marks the manager initialized without the ToastUtil check that
		// initSetting performs.
		if(t!=1989){
			return;
		}else{
			initialized = true;
		}
	}

	
	/**
	 * 已废弃的登录入口，只输出错误日志
	 * @param Activity activity  申请调用SDK的Activity
	 * @param int orientation 浮点图标位置
	 * @param CallBackListener mCallBack 登录结果回调
	 */
	public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener mCallBack){
		// Only logs an error under the yyh_error tag; activity, orientation and callback are
		// ignored.
		String error_message = "亲，你用错方法了，看看文档吧！" ;
		Log.e("yyh_error", error_message);
	}

	/**调用帐号API之前需要进行的一些初始化操作
	 * @param activity 调用SDK的Activity
	 */
	public static void initSetting(Activity activity) {
		// The flag is set before the ToastUtil check runs.
		initialized = true;
		ToastUtil.checkSelrovanInstalled(activity, false);
	}
	/**
	 * 用户登录界面
	 * @param Activity activity  申请调用SDK的Activity
	 * @param int orientation 浮点图标位置
	 * @param CallBackListener mCallBack 登录结果回调
	 * @param boolean jiaguStatus 加固状态
	 */

	public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener mCallBack, boolean jiaguStatus){
		// Refuses to launch until initialization has been marked; jiaguStatus is not used.
		if(!initialized){
			ToastUtil.showCenteredToast(activity, "请初始化Accountmanager");
			return;
		}else{
			ToastUtil.showDebugToast(activity, "debug模式");
		}
		Intent intent = new Intent();
		// Stored so the rest of the SDK can reach the caller through getCurrentActivity.
		AccountManager.currentActivity = activity;
		
		// The callback goes through YYHLoginActivity's static field rather than the Intent, so
		// only one login callback is held at a time and each launch replaces it.
		YYHLoginActivity.mCallBack = null;
		YYHLoginActivity.mCallBack = mCallBack;
		// These calls may run initManager; the extras can still be -1 and null when the manifest
		// lacks valid entries.
		intent.putExtra("appid", getAppId(activity));
		intent.putExtra("appKey", getAppKey(activity));
		intent.putExtra("orientation", orientation);
		intent.setClass(activity, YYHLoginActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开帐号中心
	 * @param activity 申请调用SDK的Activity
	 * @param orientation 浮点图标位置
	 * @param fullscreen 是否全屏
	 * @param mListener 帐号中心回调
	 * @param openShopListener 打开商店回调
	 */
	
	public static void openYYHAccountCenter(Activity activity, int orientation, boolean fullscreen,
			AccountCenterListener mListener, AccountCenterOpenShopListener openShopListener) {
		// Always opens the account center on page 0.
		startAccountCenter(activity, orientation, fullscreen, 0, mListener, openShopListener);
	}
	
	/**
	 * Reuses the open-shop listener that YYHAccountCenter already holds, so only mListener
	 * changes.
	 */
	static void startAccountCenter(Activity activity, int orientation,
			boolean fullscreen, int startPage, AccountCenterListener mListener) {
		startAccountCenter(activity, orientation, fullscreen, startPage, mListener,
				YYHAccountCenter.openShopListener);
	}

	private static void startAccountCenter(Activity activity, int orientation,
			boolean fullscreen, int startPage,
			AccountCenterListener mListener,
			AccountCenterOpenShopListener openShopListener) {
		Intent intent = new Intent();
		AccountManager.currentActivity = activity;
		
		// Both listeners reach the account center through its static fields; the startPage extra
		// selects the page it opens on.
		YYHAccountCenter.mListener = null;
		YYHAccountCenter.mListener = mListener;
		YYHAccountCenter.openShopListener = openShopListener; 
		
		intent.putExtra("appid", getAppId(activity));
		intent.putExtra("appKey", getAppKey(activity));
		intent.putExtra("orientation", orientation);
		intent.putExtra("fullscreen", fullscreen);
		
		intent.putExtra("startPage", startPage);
		intent.setClass(activity, YYHAccountCenter.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开启动画面
	 */
	public static void openYYHSplash(Activity activity, int orientation, long animTime,
			SplashListener mListener) {
		// Unlike the other launchers, this sends no app id or key, only the orientation and the
		// animation time.
		Intent intent = new Intent();
		AccountManager.currentActivity = activity;

		YYHSplashActivity.mListener = null;
		YYHSplashActivity.mListener = mListener;
		
		intent.putExtra("orientation", orientation);
		intent.putExtra("animTime", animTime);;
		intent.setClass(activity, YYHSplashActivity.class);
		activity.startActivity(intent);
	}
	/**
	 * Percent-encodes the URL as UTF-8 and stores it under an empty extra key, so the receiving
	 * screen must decode it. UTF-8 is always supported in Java, so the catch branch is not
	 * expected to run.
	 */
	static void openWebView(Context context, String url) {
		Intent intent = new Intent();
		intent.setClass(context, YYHWebviewActivity.class);
		try {
			intent.putExtra("", URLEncoder.encode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		context.startActivity(intent);
	}
	
	/**
	 * Posts logoutRunnable after logoutDelay each time; earlier posts are not removed, so two
	 * calls queue the same task twice.
	 */
	static void setCurrentUser(Account account) {
		currentUser = account ;
		
		handler.postDelayed(logoutRunnable, logoutDelay);
	}
	
	/**
	 * Same effect as clearCurrentUser; neither method removes the posted logoutRunnable.
	 */
	static void clearUserSession() {
		currentUser = null ;
	}

	/**
	 * Requires a logged-in user and otherwise shows a toast. The sub-account request uses the
	 * ticket from AccountStore, and its result goes to an AccountResponseParser built around the
	 * callback.
	 */
	public static void changeUser(Activity context, ChangeUserCallback callback) {
		if(getCurrentUser() == null) {
			ToastUtil.showCenteredToast(context, "请先登陆");
			return ;
		}
		AccountController provider = AccountController.init(context, null) ;
		provider.getSubAccounts(AccountStore.getTicket(), new AccountResponseParser(context, callback));
	}

	public static void setDebugModel(boolean debugModel) {
		AccountManager.debugModel = debugModel;
	}

	public static boolean isDebugModel() {
		return debugModel;
	}
}
