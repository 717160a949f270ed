/*
 * Passes the web view's load progress, 0 to 100, straight to the hosting webview activity's
 * progress bar.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Webview Chrome客户端
 * 
 */
final class WebviewChromeClient extends WebChromeClient{
	
	private YYHWebviewActivity activity;
	
	WebviewChromeClient(
			YYHWebviewActivity activity
	){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress
	) {
		super.onProgressChanged(view, newProgress);
		this.activity.progressBar.setProgress(newProgress);
	}
	

}
