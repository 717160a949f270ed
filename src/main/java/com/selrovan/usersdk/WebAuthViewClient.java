package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用于WebView的事件监听，比如页面加载完成
 */
final class WebAuthViewClient extends WebViewClient {
    private WebAuthDialog dialog;

    WebAuthViewClient(WebAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("AuthLoginWebView", "Redirect URL: " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failed load reports onError to the caller before the dialog goes away.
        dialog.callback.onError();
        dialog.close();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("AuthLoginWebView", "onPageStarted URL: " + url);

        // URLs with this prefix are handled here: the dialog receives the URL, loading stops and
        // the dialog is dismissed before any loading indicator is shown.
        if (url.startsWith("http://www.redirect.example")) {
            WebAuthDialog.handleRedirectUrl(dialog, view, url);
            view.stopLoading();
            dialog.dismiss();
            return;
        }

        super.onPageStarted(view, url, favicon);
        dialog.loadingDialog.show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Checked first because a redirect-prefix start returns before show().
        if (dialog.loadingDialog.isShowing()) {
            dialog.loadingDialog.dismiss();
        }
        // The WebView is shown once a page has finished loading.
        dialog.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();
    }
}
