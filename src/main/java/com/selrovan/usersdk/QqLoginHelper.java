package com.selrovan.usersdk;

import android.content.Context;

/**
 * QQ登录助手，展示网页登录URL到QQ登录
 * 
 */
final class QqLoginHelper {

	private static QqLoginHelper instance = null;

	/**
	 * Lazily created singleton; synchronized so concurrent callers share one instance.
	 */
	public static synchronized QqLoginHelper getInstance() {
		if (instance == null) {
			instance = new QqLoginHelper();
		}
		return instance;
	}

	/**
	 * 显示QQ登录
	 * 
	 * @param listener
	 *            回调
	 */
	public static void showQqLogin(Context context, AuthCallback listener) {
		// Token response in mobile display; the listener is handed to the dialog, which loads this
		// page.
		String url = "https://graph.qq.com/oauth2.0/authorize?response_type=token"
				+ "&client_id=YOUR_QQ_APP_ID&redirect_uri=http://www.sdk-portal.example/&display=mobile&scope=get_user_info";

		WebAuthDialog loginDialog = new WebAuthDialog(context, url,
				listener);
		loginDialog.show();
	}

}
