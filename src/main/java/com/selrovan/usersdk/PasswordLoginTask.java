package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class PasswordLoginTask extends AsyncTask {
	private final String	password;
	private final Activity	activity;
	private final CallBackListener	listener;
	private final ResponseCallback request;
	private final String	userName;

	PasswordLoginTask(final String password, final Activity activity, final CallBackListener listener, final ResponseCallback request, final String userName) {
		this.password = password;
		this.activity = activity;
		this.listener = listener;
		this.request = request;
		this.userName = userName;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// The password is run through PreferenceStore.encode before sending; unlike the other
		// tasks, the listener is handed to the requester.
		final String password = PreferenceStore.encode(this.password);
		AccountController.init(activity, listener).verifyCode(request, userName, password);
		return null;
	}
}
