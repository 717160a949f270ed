package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class LoginRequestTask extends AsyncTask {
	private final Activity	activity;
	private final ResponseCallback request;
	private final String username;
	private final String password;

	LoginRequestTask(final Activity activity, final ResponseCallback request, final String userName, final String password) {
		this.activity = activity;
		this.request = request;
		this.username = userName;
		this.password = password;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// userName and password go to verifyRegisterCode as given, without the encode step
		// PasswordLoginTask applies.
		AccountController.init(activity, null).verifyRegisterCode(request, username, password);
		return null;
	}
}
