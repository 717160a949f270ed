/*
 * Forwards the about page web view's load progress to that page's progress bar, so the bar moves
 * with each value the web view reports.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 关于APP页面的web视图框，关于Progress Bar的部分
 * 
 */
final class AboutWebChromeClient extends WebChromeClient{

	private FragCenterAboutPage page;
	
	
	
	AboutWebChromeClient(FragCenterAboutPage page) {
		super();
		this.page = page;
	}



	// 进度条进行改变
	@Override
	public void onProgressChanged(WebView view, int newProgress
	) {
		super.onProgressChanged(view, newProgress);
		// The value goes through unchanged, so the bar's maximum has to match the web view's 0 to
		// 100 scale for the bar to read as a percentage.
		this.page.progressBar.setProgress(newProgress);
	}
}
