/*
 * Shows a notice page in a WebView with a progress bar. onViewCreated sets up the WebView and
 * loads urlTemplate with Res.getPkgName() inserted, but only when an activity, app key, current
 * account and ticket are all present. TipsChromeClient and TipsWebViewClient receive this
 * fragment, and the static hideProgress and showProgress switch its bar.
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

/**
 * 中心主页 - 活动公告
 */
public class FragCenterTipsPage extends Fragment {
    WebView webView;
    ProgressBar progressBar;
    /**
     * %1$s is replaced by the package name.
     */
    private String urlTemplate = "http://www.store.example/usersdk/acepack_list/%1$s/";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null)
            inflater = LayoutInflater.from(getActivity());
        
        return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_huodong"), container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = (WebView) view.findViewById(Res.getResourceId("id", "yyh_center_huodong_webview"));
        progressBar = (ProgressBar) view.findViewById(Res.getResourceId("id", "yyh_center_huodong_progressloadingbar"));
        // setOverScrollMode exists from API level 9, hence the version check.
        webView.setFadingEdgeLength(0);
        if (Build.VERSION.SDK_INT >= 9) {
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        }
        
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, while scripts may not open windows automatically.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);
        
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new TipsChromeClient(this));
        webView.setWebViewClient(new TipsWebViewClient(this));
        
        // If any of these values is missing, no page is loaded.
        if (getActivity() != null && AccountManager.getAppKey(getActivity()) != null 
                    && YYHAccountCenter.currentAccount != null && YYHAccountCenter.currentAccount.ticket != null) {
            
            String account_id = String.valueOf(AccountManager.getAppId(getActivity()));
            String appKey = AccountManager.getAppKey(getActivity());
            String ticket = YYHAccountCenter.currentAccount.ticket;
            
            webView.loadUrl(String.format(urlTemplate, Res.getPkgName()));
            System.out.println(String.format(urlTemplate, Res.getPkgName()));
        }
    }

    /**
     * Each helper changes the bar only when it is in the opposite state, so an INVISIBLE bar is
     * left as it is by both.
     */
    static void hideProgress(FragCenterTipsPage page) {
        if (page.progressBar.getVisibility() == View.VISIBLE) {
            page.progressBar.setVisibility(View.GONE);
        }
    }

    static void showProgress(FragCenterTipsPage page) {
        if (page.progressBar.getVisibility() == View.GONE) {
            page.progressBar.setVisibility(View.VISIBLE);
        }
    }
    
}
