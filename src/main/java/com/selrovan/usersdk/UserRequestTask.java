/*
 * Runs AccountController.registerCell for one phone number on the AsyncTask background thread,
 * initialising the controller with the given activity and null.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class UserRequestTask extends AsyncTask {
	private final Activity	activity;
	private final ResponseCallback callback;
	private final String phone;

	UserRequestTask(final Activity activity, final ResponseCallback callback, final String phone) {
		this.activity = activity;
		this.callback = callback;
		this.phone = phone;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		AccountController.init(activity, null).registerCell(callback, phone);
		// Always null, so the task itself hands nothing back.
		return null;
	}
}
