/*
 * Drives the web view of an auth dialog. A loading dialog shows while each page loads, and the web
 * view becomes visible once a page finishes. A page that starts at a fixed redirect URL prefix is
 * handed to the dialog's redirect handler, and then the load stops and the dialog closes. A load
 * error is reported to the dialog's listener and tears everything down.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AuthWebViewClient extends WebViewClient {
    private AuthWebDialog dialog;

    AuthWebViewClient(AuthWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        android.util.Log.d("AuthLoginWebView", "Redirect URL: " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The listener hears of the error before the dialogs close. The web view is destroyed
        // last, so it cannot be used again afterwards.
        this.dialog.listener.onError("WebViewReceivedError");
        if (this.dialog.loadingDialog.isShowing()) {
            this.dialog.loadingDialog.dismiss();
        }
        this.dialog.dismiss();
        view.destroy();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        android.util.Log.d("AuthLoginWebView", "onPageStarted URL: " + url);
        // The prefix is matched when the page starts, so the redirect page itself is never loaded
        // or shown.
        if (url.startsWith("http://www.vendor.example/")) {
            AuthWebDialog.handleRedirectUrl(this.dialog, url);
            view.stopLoading();
            this.dialog.dismiss();
        } else {
            super.onPageStarted(view, url, favicon);
            this.dialog.loadingDialog.show();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        android.util.Log.d("AuthLoginWebView", "onPageFinished URL: " + url);
        super.onPageFinished(view, url);
        if (this.dialog.loadingDialog.isShowing()) {
            this.dialog.loadingDialog.dismiss();
        }

        this.dialog.webView.setVisibility(View.VISIBLE);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load.
        handler.cancel();
    }
}
