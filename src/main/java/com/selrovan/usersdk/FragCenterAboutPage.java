/*
 * Account-center fragment that shows a fixed web page in a WebView with a progress bar. Views are
 * found by resource name through Res at runtime. onViewCreated configures the WebView, attaches
 * chrome and page clients that receive this fragment, and then loads the page. showProgressBar and
 * hideProgressBar need onViewCreated to have run, because progressBar is null before that.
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

    /**
     * Fixed address loaded on every onViewCreated; no argument or setter changes it.
     */
    private String url = "https://www.vendor.example/usersdk/waiter/";
    WebView webView;
    ProgressBar progressBar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A null inflater is replaced with one built from the host Activity so that inflation
        // still works.
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_about"), container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        webView = (WebView) view.findViewById(Res.getResourceId("id", "yyh_center_webview_about"));
        progressBar = (ProgressBar) view.findViewById(Res.getResourceId("id", "yyh_center_progressloadingbar_about"));

        webView.setFadingEdgeLength(0);
        // setOverScrollMode only exists from API 9, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page, but scripts may not open windows on
        // their own.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new AboutWebChromeClient(FragCenterAboutPage.this));
        webView.setWebViewClient(new AboutWebViewClient(FragCenterAboutPage.this));
        // Loading starts only after both clients are set, so their callbacks cover the whole load.
        webView.loadUrl(url);
    }

    void hideProgressBar() {
        // Checks visibility first, so repeated calls do nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    void showProgressBar() {
        // Only a GONE bar is shown again; an INVISIBLE bar is left as it is.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
