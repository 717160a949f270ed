package com.selrovan.usersdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the same WebView.
 */
final class WebActivityPageClient extends WebViewClient {
	private YYHWebActivity activity;

	WebActivityPageClient(YYHWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the default handling from loading the URL a second time.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Every finished page dismisses the loading dialog.
		this.activity.dismissDialog();
		super.onPageFinished(view, url);
	}
}
