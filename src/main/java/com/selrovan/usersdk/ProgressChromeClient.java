/*
 * Mirrors WebView loading progress, reported from 0 to 100, onto the about page's progress bar.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	private FragCenterAboutPage page;

	ProgressChromeClient(FragCenterAboutPage page) {
		this.page = page;
	}

	@Override
	public final void onProgressChanged(WebView webview, int i) {
		super.onProgressChanged(webview, i);
		this.page.progressBar.setProgress(i);
	}
}
