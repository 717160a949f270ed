/*
 * Keeps every link clicked in the about page's WebView loading in that same WebView. It shows the
 * page's progress bar while a page loads and hides it when loading finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutPageWebClient extends WebViewClient {
	private FragCenterAboutPage page;

	AboutPageWebClient(FragCenterAboutPage page) {
		this.page = page;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Returning true tells WebView that the URL was handled here.
		page.webView.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		page.hideProgressBar();
	}

	@Override
	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		page.showProgressBar();
	}
}
