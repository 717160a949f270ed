/*
 * Runs AccountController.verifyRegisterCode with a phone number and captcha on the AsyncTask
 * background thread, initialising the controller with the given activity and a null second
 * argument.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class LoginRequestTask extends AsyncTask {
	private final Activity	activity;
	private final ResponseCallback callback;
	private final String phone;
	private final String captcha;

	LoginRequestTask(final Activity activity, final ResponseCallback callback, final String phone, final String captcha) {
		this.activity = activity;
		this.callback = callback;
		this.phone = phone;
		this.captcha = captcha;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// phone and captcha go to verifyRegisterCode as given, without the encode step
		// PasswordLoginTask applies.
		AccountController.init(activity, null).verifyRegisterCode(callback, phone, captcha);
		// The result is always null and onPostExecute is not overridden, so the task itself hands
		// nothing back.
		return null;
	}
}
