/*
 * Relays the outcome of a login attempt: success passes status 1 to AccountManager.callback, along
 * with the switch flag, login type and request code fixed at construction. Error and cancel only
 * show a toast, and every path uses AccountManager.currentActivity rather than the activity
 * argument.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.telmevia.sdk.LoginCallback;

/**
 * 登录回调实现
 *
 */
final class LoginCallbackImpl implements LoginCallback {

	private final boolean isSwitch;
	private final int loginType;
	private final int requestCode;
	
	LoginCallbackImpl(boolean isSwitch, int loginType, int requestCode) {
		this.isSwitch = isSwitch;
		this.loginType = loginType;
		this.requestCode = requestCode;
	}
    
	public void onLoginSuccess(Activity activity, Account account) {
		AccountManager.callback(AccountManager.currentActivity, 1, isSwitch, loginType, requestCode);
	}

	public void onLoginError(Activity activity, ErrorMsg msg) {
			// A null ErrorMsg falls back to a fixed failure text, so the toast always has a
			// message.
			String errMsg = msg == null ? "登录失败" : msg.message;
			GlobalUtils.showToast(AccountManager.currentActivity, errMsg);
	}

	public void onLoginCancel() {
			GlobalUtils.showToast(AccountManager.currentActivity, "取消登录");
	}
}
