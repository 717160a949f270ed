/*
 * Mirrors a WebView's load progress, from 0 to 100, onto the web view activity's progress bar.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressChromeClient extends WebChromeClient {
	private YYHWebviewActivity activity;

	WebProgressChromeClient(YYHWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
	}
}
