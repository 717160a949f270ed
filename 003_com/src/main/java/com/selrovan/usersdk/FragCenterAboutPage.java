/*
 * Fragment that shows a fixed web page in a WebView with a progress bar over it. onCreateView
 * inflates the layout looked up by name through Res. onViewCreated finds the WebView and the bar,
 * configures scrolling and JavaScript, attaches the chrome and page clients, and then loads url.
 * The static showProgressBar and hideProgressBar take the page as an argument, so code holding a
 * reference to the fragment can toggle the bar.
 */
package com.selrovan.usersdk;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class FragCenterAboutPage extends Fragment {

	WebView webView;
    ProgressBar progressBar;
    private String url = "https://www.sdkvendor.example/usersdk/waiter/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater layoutinflater,
            ViewGroup viewgroup, Bundle bundle) {
        // A null inflater falls back to one built from the host activity.
        if (layoutinflater == null) {
            layoutinflater = LayoutInflater.from(getActivity());
        }
        View rootView = layoutinflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_about"),
                viewgroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
            webView = (WebView) view
                    .findViewById(Res.getResourceId("id", "yyh_center_webview_about"));
            progressBar = (ProgressBar) view
                    .findViewById(Res.getResourceId("id", "yyh_center_progressloadingbar_about"));
        webView.setFadingEdgeLength(0);
        // setOverScrollMode exists only from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT >= 9) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Both clients receive this fragment and are attached before loadUrl, so they are in place
        // for the first load.
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new AboutPageWebViewClient(this));
        webView.loadUrl(url);
    }

    // 隐藏加载进度条
    static void hideProgressBar(FragCenterAboutPage page) {
        // Only a visible bar is changed, so an INVISIBLE bar stays as it is.
        if (page.progressBar.getVisibility() == View.VISIBLE) {
            page.progressBar.setVisibility(View.GONE);
        }
    }

    // 显示加载进度条
    static void showProgressBar(FragCenterAboutPage page) {
        // Only a GONE bar is shown; an INVISIBLE one is left unchanged.
        if (page.progressBar.getVisibility() == View.GONE) {
            page.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
