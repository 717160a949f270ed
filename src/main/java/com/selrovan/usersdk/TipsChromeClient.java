/*
 * Copies each WebView load progress value, 0 to 100, onto the tips page's progress bar after the
 * default handling runs.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 处理进度条
 */
final class TipsChromeClient extends WebChromeClient {

	final FragCenterTipsPage tipsPage;
	
	TipsChromeClient(FragCenterTipsPage tipsPage){
		this.tipsPage = tipsPage;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		tipsPage.progressBar.setProgress(newProgress);
	}
	
	
}
