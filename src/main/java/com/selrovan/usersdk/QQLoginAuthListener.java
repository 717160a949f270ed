/*
 * Handles the QQ authorization result for the login screen. Errors and exceptions both show a
 * network-error toast on the click listener's activity. A cancel is silently ignored. Success
 * passes the token and expiry, as strings, to YYHLoginActivity.onQqAuthorized.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class QQLoginAuthListener implements AuthLoginListener{
	private QQLoginClickListener clickListener;
		QQLoginAuthListener(QQLoginClickListener clickListener){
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
		// QQ获取token返回
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		YYHLoginActivity.onQqAuthorized(clickListener.activity, token, expires_in);
		
	}
}
