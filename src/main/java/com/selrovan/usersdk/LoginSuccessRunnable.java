/*
 * Delayed step of a login result, posted on ToastUtil's handler: shows a welcome toast with the
 * nickname, or the open name when the nickname is empty, then reports success to the listener.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 显示欢迎提示并回调登录成功
 * 
 */
final class LoginSuccessRunnable implements Runnable
{
	private final Activity activity;
	private final Account account;
	private final CallBackListener listener;

	LoginSuccessRunnable(Activity activity, Account account,
			CallBackListener listener)
	{
		this.activity = activity;
		this.account = account;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		// A null or finishing activity only skips the toast; the listener is still called, so the
		// success callback fires either way.
		if (activity != null && !activity.isFinishing())
		{
			ToastUtil.showWelcomeToast(activity,
					!TextUtils.isEmpty(account.nickName) ? account.nickName : account.openName);
		}
		listener.onLoginSuccess(activity, account);
	}
}
