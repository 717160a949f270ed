/*
 * Callbacks a caller passes to openYYHLoginActivity. Each receives an Activity plus either the
 * logged-in account, a login error or a general error.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

public abstract class CallBackListener {

	/**
	 * 登录成功回调
	 * 
	 * @param user
	 *            如果不需要获取用户信息，则可以不使用这个参数
	 */
	public abstract void onLoginSuccess(Activity mCurrentActivity, Account user);

	/**
	 * 登录失败后回调
	 */
	public abstract void onLoginError(Activity mCurrentActivity, LoginErrorMsg erro);

	/**
	 * 系统错误时的回调
	 */
	public abstract void onError(Activity mCurrentActivity, ErrorMsg erro);
}
