/*
 * Shows each JavaScript alert from the page as a toast on the activity's mActivity; message + ""
 * turns null into "null". Returning false keeps the WebView's default alert handling.
 */
package com.selrovan.usersdk;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebAlertChromeClient extends WebChromeClient {
	private YYHWebActivity activity;

	WebAlertChromeClient(YYHWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		GlobalUtils.showToast(this.activity.mActivity, message + "");
		return false;
	}
}
