/*
 * Chrome client that passes each progress update to the base class first and then copies the
 * value, 0 to 100, into the tips page's progress bar.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient
{
  private FragCenterTipsPage page;

  ProgressWebChromeClient(FragCenterTipsPage paramFragCenterTipsPage)
  {
    this.page = paramFragCenterTipsPage;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    super.onProgressChanged(paramWebView, paramInt);
    this.page.progressBar.setProgress(paramInt);
  }
}
