/*
 * Shows a welcome toast only when the activity is non-null and not finishing, then always passes
 * the activity and account to the listener.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

final class LoginSuccessRunnable2 implements Runnable {
	private final Activity	activity;
	private final Account	account;
	private final CallBackListener listener;

	LoginSuccessRunnable2(Activity activity, Account account, CallBackListener listener) {
		this.activity = activity;
		this.account = account;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (!(activity == null || activity.isFinishing())) {
			// The toast name is nickName, or openName when nickName is null or empty.
			ToastUtil.showWelcomeToast(activity, TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
		}
		listener.onLoginSuccess(activity, account);
	}
}
