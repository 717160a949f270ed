package com.selrovan.usersdk;

import android.content.Context;

/**
 * 微博登录助手，展示微博授权网页登录URL到登录
 * 
 */
final class WeiboLoginHelper {

	private static WeiboLoginHelper instance = null;

	/**
	 * Lazily created singleton; synchronized so concurrent callers share one instance.
	 */
	public static synchronized WeiboLoginHelper getInstance() {
		if (instance == null) {
			instance = new WeiboLoginHelper();
		}
		return instance;
	}

	/**
	 * 显示微博登录
	 * 
	 * @param listener
	 *            回调
	 */
	public static void showWeiboLogin(Context context, AuthCallback listener) {
		// Token response in mobile display with forcelogin=false; the listener is handed to the
		// dialog that loads this page.
		String url = "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY"
				+ "&redirect_uri=http://www.sdk-portal.example/market/auth/tpLogin.action&display=mobile"
				+ "&forcelogin=false&response_type=token";

		WebAuthDialog loginDialog = new WebAuthDialog(context, url,
				listener);
		loginDialog.show();
	}



}
