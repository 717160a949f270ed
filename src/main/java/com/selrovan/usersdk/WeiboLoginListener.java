/*
 * Handles the result of a Weibo login. Cancel shows a Weibo failure toast, error shows a network
 * error, and success binds the returned access token and expiry through bindToken as request 258
 * on the login fragment's handler.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

/** 微博登录回调监听器 */
final class WeiboLoginListener implements AuthCallback {
	private YYHLoginFragment fragment;
	
	WeiboLoginListener(YYHLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel() {
		GlobalUtils.showToast(fragment.mActivity, "微博登录失败");
	}

	@Override
	public final void onError() {
		GlobalUtils.showToast(fragment.mActivity, "网络错误");
	}

	@Override
	public final void onSuccess(Bundle values) {
		// Bundle.getString returns null for a missing key, so null values can reach bindToken.
		String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        fragment.mHttpService.bindToken(token, expires_in, fragment.mHttpHandler, 258);
	}
}
