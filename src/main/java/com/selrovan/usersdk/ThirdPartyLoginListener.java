/*
 * Handles the result of a third-party login. Cancel and error both show a network error toast, and
 * success passes the returned access token and expiry to renewToken as request 259 on the login
 * fragment's handler.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

/** 第三方登录回调监听器 */
final class ThirdPartyLoginListener implements AuthCallback {
	private YYHLoginFragment fragment;
	
	ThirdPartyLoginListener(YYHLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel() {
		GlobalUtils.showToast(fragment.mActivity, "网络错误");
	}

	@Override
	public final void onError() {
		GlobalUtils.showToast(fragment.mActivity, "网络错误");
	}

	@Override
	public final void onSuccess(Bundle values) {
		// Bundle.getString returns null for a missing key, so null values can reach renewToken.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
        fragment.mHttpService.renewToken(token, expires_in, fragment.mHttpHandler, 259);
	}
}
