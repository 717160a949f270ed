/*
 * Handles the Weibo authorization result for the login screen. Errors and exceptions show a
 * network-error toast, and a cancel is ignored. Success passes access_token and expires_in to
 * onWeiboAuthorized. Used with AuthDialog, values are the redirect's parsed parameters.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class WeiboLoginAuthListener implements AuthLoginListener {
	private WeiboLoginClickListener2 clickListener;

	WeiboLoginAuthListener(WeiboLoginClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onException(String e) {
		GlobalUtil.showToast(clickListener.activity, "网络错误");
	}

	@Override
	public final void onError(String e) {
		GlobalUtil.showToast(clickListener.activity, "网络错误");
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onComplete(Bundle values) {
		// 微博获取token返回
		String token = values.getString("access_token");
		// Passed on as a string, unconverted, and null when absent.
		String expires_in = values.getString("expires_in");
		YYHLoginActivity.onWeiboAuthorized(clickListener.activity, token, expires_in);
	}
}
