/*
 * Passes the WebView's load progress, from 0 to 100, to the about page's progress bar after the
 * default handling runs.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
	final FragCenterAboutPage aboutPage;

	ProgressWebChromeClient(FragCenterAboutPage aboutPage2) {
		aboutPage = aboutPage2;
	}

	@Override
	public final void onProgressChanged(WebView webView, int progress) {
		super.onProgressChanged(webView, progress);
		aboutPage.progressBar.setProgress(progress);
	}
}
