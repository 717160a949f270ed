/*
 * Keeps link navigation inside the about page's WebView and drives its progress bar, showing it
 * when a page starts and hiding it when the page finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutPageWebViewClient extends WebViewClient {
	final FragCenterAboutPage aboutPage;

	AboutPageWebViewClient(FragCenterAboutPage aboutPage2) {
		aboutPage = aboutPage2;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Returning true tells WebView the load was handled here. The URL is loaded into the same
		// view, so links do not open another app.
		aboutPage.webView.loadUrl(paramString);
		return true;
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		aboutPage.hideProgressBar();
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		aboutPage.showProgressBar();
	}
}
