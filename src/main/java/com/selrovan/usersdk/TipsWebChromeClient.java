/*
 * Mirrors the WebView's loading progress, from 0 to 100, onto the progress bar of a
 * FragCenterTipsPage.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TipsWebChromeClient extends WebChromeClient
{
	private FragCenterTipsPage fragment;

	TipsWebChromeClient(FragCenterTipsPage fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		fragment.progressBar.setProgress(newProgress);
	}
}
