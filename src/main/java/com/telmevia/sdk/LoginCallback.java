package com.telmevia.sdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.usersdk.Account;

/**
 * Only one instance is held at a time: each login call replaces the previously registered
 * callback.
 */
public interface LoginCallback  {
	
	
	/**
	 * 登录失败
	 */
	public void onLoginError(Activity act ,ErrorMsg deErrorMsg);
	/**
	 * 登录成功
	 * @param act
	 * @param theAccount 用户信息
	 */
	public void onLoginSuccess(Activity act,Account theAccount);
	/**
	 * 用户取消登陆界面
	 */
	public void onLoginCancel();

}
