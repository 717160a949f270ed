/*
 * Web page activity whose URL comes from an intent extra and is URL-decoded; it finishes at once
 * when no usable URL is given. The WebView gets JavaScript and DOM storage, and its chrome and
 * page clients receive this activity, giving them showProgress and hideProgress. Back goes through
 * the page history before leaving.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class YYHWebviewActivity extends Activity {

    private String url;

    WebView webView;

    ProgressBar progressBar;
    private TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before requestWindowFeature and setContentView, so a missing URL finishes the
        // activity without building any views.
        if (!loadUrlFromIntent()) {
            finish();
            return;
        }

        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Res.getResourceId("layout","yyh_webview_activity_layout"));

        webView = (WebView) findViewById(Res.getResourceId("id","yyh_activity_webview"));
        progressBar = (ProgressBar) findViewById(Res.getResourceId("id","yyh_activity_webview_progressbar"));
        backButton = (TextView) findViewById(Res.getResourceId("id","yyh_header_back_btn"));
        backButton.setOnClickListener(new WebviewCloseClickListener(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 禁止JS脚本自动打开新窗口
        settings.setDomStorageEnabled(true);// 启动本地储存机制 HTML5的本地储存

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格

        webView.setWebChromeClient(new WebviewChromeClient(this));
        webView.setWebViewClient(new WebviewClient(this));

        webView.loadUrl(url);
    }

    /**
     * Returns true only when the extra is non-empty and decodes. Decoding turns percent escapes
     * and '+' into characters, e.g. "a%2Fb+c" becomes "a/b c". On a decoding failure url keeps the
     * raw value but the result stays false.
     */
    private boolean loadUrlFromIntent() {
        Intent intent = getIntent();
        boolean result = false;
        if (intent != null) {
            url = intent.getStringExtra("");
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            try {
                url = URLDecoder.decode(url, "UTF-8");
                result = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) { //webview可以返回
            webView.goBack();
        } else {
            super.onBackPressed();
        }


    }

    void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only from GONE, so a bar set to INVISIBLE stays hidden.
     */
    void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
