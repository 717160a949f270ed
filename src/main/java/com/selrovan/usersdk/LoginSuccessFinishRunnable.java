/*
 * Shows a welcome toast, reports login success, then finishes the activity if it is still alive;
 * unlike the other success runnables, the toast runs with no check on the activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

final class LoginSuccessFinishRunnable implements Runnable {
	private final Activity	activity;
	private final Account	account;
	private final CallBackListener listener;

	LoginSuccessFinishRunnable(Activity activity, Account account, CallBackListener listener) {
		this.activity = activity;
		this.account = account;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// nickName is shown, or openName when nickName is null or empty.
		ToastUtil.showWelcomeToast(activity, TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
		listener.onLoginSuccess(activity, account);
		if (!(activity == null || activity.isFinishing())) {
			activity.finish();
		}
	}
}
