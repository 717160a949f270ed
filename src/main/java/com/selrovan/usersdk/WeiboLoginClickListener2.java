/*
 * Starts a Weibo login from the login screen. It clears lastLoginName, calls showLogin with a
 * WeiboLoginAuthListener bound to this listener, and logs the event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 微博登陆点击事件 */
final class WeiboLoginClickListener2 implements OnClickListener {
	YYHLoginActivity activity;

	WeiboLoginClickListener2(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		YYHLoginActivity.lastLoginName = "";
		// The returned instance is discarded, so this call only ensures the singleton exists.
		WeiboAuthHelper.getInstance();
		// Passing this gives the auth listener access to activity for its toasts and its success
		// call.
		WeiboAuthHelper.showLogin(activity, new WeiboLoginAuthListener(this));
		LYPlatformAnalytics.onEvent("微博登录", null);
	}
}
