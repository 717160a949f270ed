package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class UserRequestTask extends AsyncTask {
	private final Activity	activity;
	private final ResponseCallback request;
	private final String url;

	UserRequestTask(final Activity activity, final ResponseCallback request, final String url) {
		this.activity = activity;
		this.request = request;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		AccountController.init(activity, null).registerCell(request, url);
		return null;
	}
}
