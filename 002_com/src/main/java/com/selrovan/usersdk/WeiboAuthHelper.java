/*
 * Opens the Weibo OAuth authorize page in an AuthDialog. The request asks for a token back in the
 * redirect, with the mobile page and no forced re-login. getInstance lazily creates a singleton
 * that holds no state; showWeiboLogin is static and does not use it.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class WeiboAuthHelper {
	private static WeiboAuthHelper instance = null;

	/**
	 * synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized WeiboAuthHelper getInstance() {
		if (instance == null)
			instance = new WeiboAuthHelper();
		return instance;
	}

	public static void showWeiboLogin(final Context context,
			AuthLoginListener listener) {
		String url = "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&redirect_uri=http://www.auth-portal.example/market/auth/tpLogin.action&display=mobile&forcelogin=false&response_type=token";
		new AuthDialog(context, url, listener).show();
	}
}
