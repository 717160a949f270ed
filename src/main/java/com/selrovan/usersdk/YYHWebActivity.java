/*
 * Shows a URL in a WebView with JavaScript enabled, under a title bar with a close control. launch
 * passes the URL and title as extras. onCreate calls finish when the URL is null or empty, sizes
 * the window through GlobalUtils.setDialogSize with 0.9 and 0.9, and shows a loading dialog before
 * loading the page.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class YYHWebActivity extends YYHFragmentActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    private WebView webView;
    private TextView titleView;
    private String title;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        boolean start = false;
        if (intent != null) {
            mUrl = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
            if (!TextUtils.isEmpty(mUrl)) {
                start = true;
            }
        }
        if (!start) {
            finish();
        }

        setContentView(ResUtils.getLayout("yyh_activity_webview"));
        GlobalUtils.setDialogSize(mActivity, 0.9, 0.9);
        showDialog("加载中...");

        webView = (WebView) findViewById(ResUtils.getId("wView_atyWeb"));
        titleView = (TextView) findViewById(ResUtils.getId("tView_atyWeb_title"));
        titleView.setText(title);

        findViewById(ResUtils.getId("yyh_exit")).setOnClickListener(new WebCloseClickListener(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebAlertChromeClient(this));
        webView.setWebViewClient(new WebActivityPageClient(this));
        loadURL(mUrl);
    }

    /**
     * 根据url加载页面
     */
    public void loadURL(String url) {
        webView.loadUrl(url);
        LogUtils.i(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the page history has an earlier entry, Back goes to it; on the first page, the key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static void launch(Context context, String url, String title) {
        Intent i = new Intent(context, YYHWebActivity.class);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_TITLE, title);
        // The first attempt uses the caller's context as given. If that throws, for example when a
        // non-Activity context starts an activity without FLAG_ACTIVITY_NEW_TASK, the intent is
        // retried with that flag.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
