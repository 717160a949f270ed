package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class UserRequestWithTypeTask extends AsyncTask<Object, Object, Object> {
	private final Activity	activity;
	private final ResponseCallback request;
	private final String url;
	private final int type;

	UserRequestWithTypeTask(final Activity activity, final ResponseCallback request, final String url, final int type) {
		this.activity = activity;
		this.request = request;
		this.url = url;
		this.type = type;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		AccountController.init(activity, null).checkLoginExistStep(request, url, type);
		return null;
	}
}
