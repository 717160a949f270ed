/*
 * Runs AccountController.checkLoginExistStep for a phone number and an int type on the AsyncTask
 * background thread; the type goes through unchanged, and the task's own result is always null.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class UserRequestWithTypeTask extends AsyncTask<Object, Object, Object> {
	private final Activity	activity;
	private final ResponseCallback callback;
	private final String phone;
	private final int type;

	UserRequestWithTypeTask(final Activity activity, final ResponseCallback callback, final String phone, final int type) {
		this.activity = activity;
		this.callback = callback;
		this.phone = phone;
		this.type = type;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		AccountController.init(activity, null).checkLoginExistStep(callback, phone, type);
		return null;
	}
}
