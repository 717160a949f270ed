/*
 * Keeps every link inside the tips page's own WebView and switches the page between its progress
 * bar and its content. The bar shows when a page starts, and the WebView shows when loading
 * finishes. Returning true tells WebView that the load was handled here.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载进度条
 */
final class TipsWebViewClient extends WebViewClient {
	
	final FragCenterTipsPage tipsPage;
	
	TipsWebViewClient(FragCenterTipsPage tipsPage){
		this.tipsPage = tipsPage;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		tipsPage.webView.loadUrl(url);
		return true;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		tipsPage.showWebView();
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		tipsPage.showProgressBar();
	}
}
