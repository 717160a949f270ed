package com.telmevia.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountCenterListener;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.CallBackListener;
import com.selrovan.usersdk.PayManager;
import com.selrovan.usersdk.SplashListener;
import com.selrovan.usersdk.YYHToolBar;
import com.iapppay.mpay.main.SDKApi;
import com.tendcloud.tenddata.LYPlatformAnalytics;

/**
 * 分发中心SDK接入接口类
 */
public class YYHSDKAPI {

	public static final String TAG = "YYHSDKAPI";
	public static final String VERSION_NAME = "6.2.0";
	// 开发者基础信息类
	public static CPInfo cpInfo;
	// 用户消息接收回调
	public static AccountCallback accountCallback;

	/**
	 * 游戏初始化
	 * 
	 * @param activity
	 *            游戏主activity
	 * @param cpInfo
	 *            开发者基础信息类
	 * @param initcallback
	 *            输出初始化回调状态
	 * @param accountCallback
	 *            用户消息接收回调
	 * 
	 */
	public static void initSDKAPI(Activity activity, CPInfo cpInfo, InitCallback initcallback,
			AccountCallback accountCallback) {

		// The parameter is declared as Activity, so this fails only for null.
		if (!(activity instanceof Activity)) {
			initcallback.onError("activity异常");
			return;
		}

		if (cpInfo == null || !cpInfo.isVallid()) {
			initcallback.onError("cpInfo参数异常");
			return;
		}

		// Stored before the accountCallback check, so it stays set even if that check then fails.
		YYHSDKAPI.cpInfo = cpInfo;

		if (accountCallback == null) {
			initcallback.onError("accountCallback不能为空");
			return;
		}
		//设置用户消息接收回调
		YYHSDKAPI.accountCallback = accountCallback;
		// The login screen opens only once the account manager is marked initialized.
		AccountManager.zlearCheack(1989);
		
		// 支付SDK初始化
		SDKApi.init(activity, false,
				cpInfo.orientation, cpInfo.appid);
		
		LYPlatformAnalytics.init(activity, "9fe9d6b6fc6799e9", String.valueOf(cpInfo.loginId), "selrovan", "6.2.0", LYPlatformAnalytics.getDeviceId(activity));
		
		//显示开屏页
		AccountManager.openYYHSplash(activity, cpInfo.orientation, 3000L, new SplashListener() {
			public void onAnimOver() { initcallback.onFinish(); }
		});
		
	}
	
	/**
	 * 判断登陆状态
	 * @param activity
	 * @return	true 已登录
	 * 			false未登录
	 */
	public static boolean isLogined(Activity activity){
		return AccountManager.isLogin(activity);
	}
	
	/**
	 * 获取用户信息
	 * @param activity
	 * @return 当前用户
	 */
	public static Account getAccount(Activity activity){
		// The activity argument is not used; the current user comes from AccountManager.
		return AccountManager.getCurrentUser();
	}

	/**
	 * 调用分发中心登陆接口
	 * 
	 * @param activity  	用于显示登陆界面的activity
	 * @param new_callback	登陆事件回调
	 * 
	 */
	public static void login(Activity activity, final LoginCallback new_callback) {
		// The login screen reports to a CallBackListener; code 100 is its cancel.
		AccountManager.openYYHLoginActivity(activity, cpInfo.orientation, new CallBackListener() {
			public void onLoginSuccess(Activity act, Account user) { new_callback.onLoginSuccess(act, user); }
			public void onLoginError(Activity act, LoginErrorMsg erro) {
				if (erro.status == 100) new_callback.onLoginCancel(); else new_callback.onLoginError(act, erro);
			}
			public void onError(Activity act, ErrorMsg erro) { new_callback.onLoginError(act, erro); }
		}, false);
	}

	/**
	 * 打用户中心  
	 * @param activity 上下文对象
	 */
	public static void openAccountCenter(Activity activity) {
		// 0 opens the account center in landscape, matching CPInfo.LANDSCAPE.
		openAccountCenter(activity, 0);
	}
	/**
	 * 打用户中心  
	 * @param activity 上下文对象
	 * @param orientation 设置用户中心的横竖屏 1竖屏  0横屏
	 */
	public static void openAccountCenter(Activity activity, int orientation) {
		// Only a logged-in user gets the center. Otherwise a toast is shown and the toolbar is hidden.
		if (!isLogined(activity)) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			showToolbar(false);
			return;
		}
		AccountManager.openYYHAccountCenter(activity, orientation, cpInfo.isFullScreen, centerListener, null);
	}

	// The account center and the toolbar report to an AccountCenterListener; this one tells accountCallback.
	static AccountCenterListener centerListener = new AccountCenterListener() {
		public void onLogout() { accountCallback.onLogout(); }
		public void onChangeAccount(Account oldAccount, Account newAccount) { accountCallback.onSwitchAccount(oldAccount, newAccount); }
	};


	/**
	 * 开始支付流程
	 * 
	 * @param activity
	 *            支付界面所在activity
	 * @param param
	 *            支付需要的详细信息，具体可以看PayParam中的信息
	 * @param callback
	 *            支付回调
	 * 
	 */
	public static void stratPay(Activity activity, PayParam param, PayCallback callback) {
		if (param == null || !param.isVaild()) {
			Log.e(TAG, "支付参数错误");
			return;
		}

		// A null callback aborts with only a log entry, so the caller gets no notice.
		if (callback == null) {
			Log.e(TAG, "支付回调不能为空");
			return;
		}

		// When not logged in, a toast is shown and the callback is never called.
		if (!YYHSDKAPI.isLogined(activity)) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		PayManager.startPay(activity, param, callback);
	}

	/**
	 * 显示或隐藏悬浮球
	 * 
	 * @param flag true 显示 false 不显示
	 */
	public static void showToolbar(boolean flag) {
		// Any exception from the toolbar is printed and swallowed, so the caller cannot tell
		// whether show or hide worked.
		try {
			if (flag) {
				YYHToolBar.getInstance(AccountManager.getCurrentActivity(), 2, 0, cpInfo.orientation, true, centerListener, false, null, true).show();
			}
			else {
				YYHToolBar.getInstance(AccountManager.getCurrentActivity(), 2, 0, cpInfo.orientation, true, centerListener, false, null, true).hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
