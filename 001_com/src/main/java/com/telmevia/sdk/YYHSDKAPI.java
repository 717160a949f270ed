/*
 * Static entry point a game calls to set up and drive the SDK. init or singleInit stores the
 * CPInfo and account mode in static fields, then initSdk prepares resources, preferences and the
 * IAppPay library. Login, logout, account lookup and the account center delegate to
 * AccountManager. startPay reads the stored cpInfo and needAccount, so it must run after a
 * successful init. In account mode it also requires a logged-in user and wraps the callback in
 * SignCheckPayCallback; otherwise it uses PlainPayCallback.
 */
package com.telmevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.GlobalUtils;
import com.selrovan.usersdk.LogUtils;
import com.selrovan.usersdk.PrefUtil;
import com.selrovan.usersdk.ResUtils;
import com.selrovan.usersdk.YYHLogUtils;
import com.selrovan.usersdk.YYHToolBar;
import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.sdk.main.IAppPay;

public class YYHSDKAPI {
	/** 单机，无账号体系 **/
	public static final int TYPE_SINAGE_NOACCOUNT = 202;
	/** 网游，无账号体系 **/
	public static final int TYPE_ONLINE_NOACCOUNT = 102;
	/** 单机，有账号体系 **/
	public static final int TYPE_SINGLE_ACCOUNT = 201;
	/** 网游，有账号体系 **/
	public static final int TYPE_ONLINE_ACCOUNT = 101;

	/**
	 * SDK类型
	 */
	public static int sdkType = TYPE_ONLINE_ACCOUNT;
	/**
	 * SDK的版本
	 */
	public static final String VERSION_NAME = "7.2.0";
	/**
	 * 是否需要有游戏账号体系
	 */
	private static boolean needAccount = false;

	/**
	 * Holds the CPInfo from the last init or singleInit call; login reads its orientation and
	 * startPay refuses to pay while it is null, so one of the init methods must have run first.
	 */
	public static CPInfo cpInfo;

	/**
	 * 设置调试模式，设置为true.所有log输出，未设置为false,不输出log
	 * 
	 * @param isDebug
	 */
	public static void setDebugModel(boolean isDebug) {
		LogUtils.DEBUG_MODEL = isDebug;
	}

	/**
	 * @param resId
	 *            自定义的闪屏的图片ID
	 * @param showTime
	 *            闪屏显示时间，不足3000ms时按3000ms
	 */
	public static void startSplash(Activity context, int resId, int showTime) {
		// Example: a showTime of 1500 or exactly 3000 becomes 3000, while 4500 is passed on
		// unchanged.
		if (showTime <= 3000) {
			showTime = 3000;
		}
		AccountManager.openYYHSplash(context, resId, showTime);
	}

	/**
	 * <p>
	 * 用来初始化SDK
	 * </p>
	 *
	 * @param context
	 *            调用该函数的Activity
	 * @param cpInfo
	 * @param callback
	 *            需要账号体系时必须传递的回调
	 * 
	 */
	public static boolean init(Activity context, CPInfo cpInfo,
			AccountCallback callback) {
		// A null CPInfo returns false before any static state is touched.
		if (cpInfo == null) {
			LogUtils.e("YYHSDKAPI", "用户参数CPInfo不正确");
			return false;
		}
		// These fields are set before the callback check below, so a false return for a missing
		// callback still leaves needAccount and cpInfo updated.
		needAccount = cpInfo.needAccount;
		YYHSDKAPI.cpInfo = cpInfo;
		LogUtils.d("YYHSDKAPI", cpInfo.toString());
		// 需要账号体系，并且提供有回调
		if (needAccount) {
			if (callback == null) {
				LogUtils.e("YYHSDKAPI", "AccountCallback没有传递");
				return false;
			}
			// The account callback is registered only in account mode; without accounts nothing is
			// registered here.
			AccountManager.setAccountCallback(callback);
			sdkType = TYPE_ONLINE_ACCOUNT;
		} else {
			sdkType = TYPE_ONLINE_NOACCOUNT;
		}
		// initSdk runs only after every check above has passed.
		initSdk(context, cpInfo);
		return true;

	}

	/**
	 * <p>
	 * 用来初始化SDK
	 * </p>
	 *
	 * @param context
	 *            调用该函数的Activity
	 * @param cpInfo
	 * @param callback
	 *            需要账号体系时必须传递的回调
	 * 
	 */
	public static boolean singleInit(Activity context, CPInfo cpInfo,
			AccountCallback callback) {
		if (cpInfo == null) {
			LogUtils.e("YYHSDKAPI", "用户参数CPInfo不正确");
			return false;
		}
		// Same flow as init, but it chooses the single-player type codes 201 or 202 instead of 101
		// or 102.
		needAccount = cpInfo.needAccount;
		YYHSDKAPI.cpInfo = cpInfo;
		LogUtils.d("YYHSDKAPI", cpInfo.toString());
		// 需要账号体系，并且提供有回调
		if (needAccount) {
			if (callback == null) {
				LogUtils.e("YYHSDKAPI", "AccountCallback没有传递");
				return false;
			}
			AccountManager.setAccountCallback(callback);
			sdkType = TYPE_SINGLE_ACCOUNT;
		} else {
			sdkType = TYPE_SINAGE_NOACCOUNT;
		}
		sdkType = needAccount ? TYPE_SINGLE_ACCOUNT : TYPE_SINAGE_NOACCOUNT;
		initSdk(context, cpInfo);
		return true;
	}

	/**
	 * @param context
	 * @param cpInfo
	 */
	private static void initSdk(Activity context, CPInfo cpInfo) {
		ResUtils.setPkgName(context.getPackageName());
		PrefUtil.init(context);
		// 竖屏时传1，否则传0
		int screenOrientation = 0;
		// Only orientation 1 (portrait) passes 1 to the payment library; any other value, such as
		// 0 or 2, passes 0.
		if (cpInfo.orientation == 1) {
			screenOrientation = 1;
		}
		IAppPay.init(context, screenOrientation, GlobalUtils.getAppid());
		YYHLogUtils.recordInitLog(context);
		YYHLogUtils.sendLogServer(context);
		LogUtils.d("YYHSDKAPI", "初始化完成");
		LogUtils.d("YYHSDKAPI", GlobalUtils.getSDKVersionName() + "--"
				+ sdkType + "--" + GlobalUtils.getAppid() + "--"
				+ GlobalUtils.getLoginId() + "--" + context.getPackageName());
	}

	/**
	 * SDK是否是已经登录了的
	 *
	 * @return
	 */
	public static boolean isLogined() {
		return AccountManager.isLogin();
	}

	/**
	 * <p>
	 * 用来登录SDK
	 * </p>
	 * 
	 * @param context
	 *            登录函数时传递的Activiy
	 */
	public static void login(final Activity context, LoginCallback callback) {
		// The callback is registered before the login screen opens, and the screen uses the
		// orientation stored in cpInfo, so init must have run.
		AccountManager.setLoginCallback(callback);
		AccountManager.openYYHLoginActivity(context, cpInfo.orientation);
	}

	/**
	 * 退出登录
	 *
	 */
	public static void logout() {
		// The toolbar is hidden before the account is cleared; showToolbar swallows any exception,
		// so logout still proceeds if hiding fails.
		showToolbar(false);
		AccountManager.logout();
		LogUtils.d("YYHSDKAPI", "logout");

	}

	/**
	 * 获取账号信息
	 *
	 * @param context
	 * @return
	 */
	public static Account getAccount(Activity context) {
		// The context argument is not used; the current user comes from AccountManager.
		return AccountManager.getCurrentUser();
	}

	/**
	 * 打开账号中心
	 *
	 * @param context
	 */
	public static void openAccountCenter(Activity context) {
		AccountManager.openYYHAccountCenter(context, 0);
	}

	/**
	 * <p>
	 *
	 * 进行渠道支付
	 * </p>
	 * 
	 * @param activity
	 * @param params
	 *            支付参数
	 */
	public static void startPay(final Activity activity, PayParams params,
			PayResultCallback callback) {
		// Each missing prerequisite below only logs and returns, so no payment starts and no
		// callback fires.
		if (params == null) {
			LogUtils.d("YYHSDKAPI", "支付参数错误");
			return;
		}
		if (callback == null) {
			LogUtils.d("YYHSDKAPI", "请设置支付回调");
			return;
		}
		if (cpInfo == null) {
			LogUtils.d("YYHSDKAPI", "用户信息不能为空, 请先初始化SDK");
			return;
		}
		// In account mode the user must be logged in and have a non-empty userName and userId
		// before the pay screen opens; otherwise a toast asks for login and the callback is never
		// called.
		if (needAccount) {
			if (!isLogined()) {
				GlobalUtils.showToast(activity, "请先登录");
				return;
			}
			String appuserId = getAccount(activity).userName;
			String appuserkey = getAccount(activity).userId + "";
			AccountBean account = new AccountBean();
			if (!TextUtils.isEmpty(appuserId) && !TextUtils.isEmpty(appuserkey)) {
				account.setLoginName(appuserId);
				account.setUserID(appuserkey);
				// The order string is built from params at call time and the account is passed
				// along, with SignCheckPayCallback handling the result.
				IAppPay.startPay(activity, params.getPayString(activity),
						account, new SignCheckPayCallback(activity, callback));
			} else {
				GlobalUtils.showToast(activity, "请先登录");
				return;
			}
		} else {
			// Without accounts the library receives no AccountBean, and PlainPayCallback handles
			// the result.
			IAppPay.startPay(activity, params.getPayString(activity),
					new PlainPayCallback(activity, callback));
		}
	}

	public static void showToolbar(boolean isTure) {
		// Any exception from getting or toggling the toolbar is printed and swallowed, so callers
		// never see it.
		try {
			if (isTure) {
				YYHToolBar.getInstance(AccountManager.getCurrentActivity())
						.show();
			} else {
				YYHToolBar.getInstance(AccountManager.getCurrentActivity())
						.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置屏幕横竖屏
	 * 
	 */
	public static void setScreenOriation(Activity context, int screenOriation) {
		GlobalUtils.setScreenOrientation(context, screenOriation);
	}

	public static String readMarkerPay(Context context) {
		// Passes the application's package resource path, the path of its installed APK, to
		// GlobalUtils.readMarkerPay.
		return GlobalUtils.readMarkerPay(context, context
				.getApplicationContext().getPackageResourcePath());
	}
}
