/*
 * Keeps navigation inside the fragment's WebView and shows the progress indicator from page start
 * to page finish.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TipsWebViewClient extends WebViewClient
{
	private FragCenterTipsPage fragment;

	TipsWebViewClient(FragCenterTipsPage fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The URL is loaded here, and returning true stops the WebView from handling it in the
		// default way.
		fragment.webView.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		fragment.hideProgress();
	}

	@Override
	public final void onPageStarted(WebView view, String url,
			Bitmap favicon)
	{
		fragment.showProgress();
	}
}
