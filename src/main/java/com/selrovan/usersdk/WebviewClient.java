/*
 * Keeps navigation inside the webview activity's own web view. It shows the activity's progress
 * indicator when a page starts loading and hides it when the page finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Webview的客户端组件
 * 
 * 
 */
final class WebviewClient extends android.webkit.WebViewClient{

	private YYHWebviewActivity activity;

	
	WebviewClient(
			YYHWebviewActivity activity
	){
		this.activity = activity;
	}
	
	// 进行跳转
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.activity.webView.loadUrl(url);
		// True means the load was handled here, so the web view does not also navigate on its own.
		return true;
	}
	
	// 页面加载完毕
	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.hideProgress();
	}

	// 页面开始加载
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.activity.showProgress();
	}

}
