/*
 * Web view client for the tips page that shows the page's progress indicator when a load starts
 * and hides it when a load finishes, both through static page methods.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TipsWebViewClient extends WebViewClient
{
  private FragCenterTipsPage page;

  TipsWebViewClient(FragCenterTipsPage paramFragCenterTipsPage)
  {
    this.page = paramFragCenterTipsPage;
  }

  /**
   * Each link is loaded in the page's own web view and true is returned, so the system does not
   * pass the URL to another app.
   */
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    this.page.webView.loadUrl(paramString);
    return true;
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    FragCenterTipsPage.hideProgress(this.page);
  }

  public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
    FragCenterTipsPage.showProgress(this.page);
  }
}
