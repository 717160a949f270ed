/*
 * Keeps every followed link inside the about page's own web view. It shows that page's progress
 * bar when a page starts loading and hides it when loading finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 关于APP页面的web视图的客户端，负责页面跳转和加载状态
 * 
 */
final class AboutWebViewClient extends WebViewClient {

	private FragCenterAboutPage page;

	AboutWebViewClient(FragCenterAboutPage page) {
		super();
		this.page = page;
	}

	// 进行跳转
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.page.webView.loadUrl(url);
		// Returning true tells the web view the load was handled here, so it does not start its
		// own navigation alongside the loadUrl call.
		return true;
	}

	// 页面加载完毕
	@Override
	public void onPageFinished(WebView view, String url) {
		this.page.hideProgressBar();
	}

	// 页面开始加载
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.page.showProgressBar();
	}
}
