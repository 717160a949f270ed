/*
 * Keeps link navigation inside the activity's web view and toggles its progress indicator as pages
 * start and finish loading.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	private YYHWebviewActivity activity;

	WebPageClient(YYHWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the link from being passed to an outside
		// browser.
		activity.webView.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.hideProgress();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showProgress();
	}
}
