/*
 * Shows a welcome toast and reports login success; the toast is skipped when the activity is null
 * or finishing, but the listener is always called.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

final class LoginSuccessCopyRunnable implements Runnable {
	private final Activity	activity;
	private final Account	account;
	private final CallBackListener listener;

	LoginSuccessCopyRunnable(Activity activity, Account account, CallBackListener listener) {
		this.activity = activity;
		this.account = account;
		this.listener = listener;
	}

	public final void run() {
		if (!(activity == null || activity.isFinishing())) {
			// A null or empty nickName falls back to openName.
			ToastUtil.showWelcomeToast(activity, TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
		}
		listener.onLoginSuccess(activity, account);
	}
}
