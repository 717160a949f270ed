/*
 * Starts QQ sign-in on click: clears the remembered login name, opens the QQ auth flow, then
 * records an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class QQLoginClickListener implements OnClickListener {
	YYHLoginActivity activity;

	QQLoginClickListener(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		QqAuthHelper.getInstance();
		YYHLoginActivity.lastLoginName = "";
		// The callback gets this listener, which gives it the activity reference stored above.
		QqAuthHelper.showLogin(activity, new QQLoginAuthListener(this));
		LYPlatformAnalytics.onEvent("QQ登录", null);
	}
}
