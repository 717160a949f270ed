/*
 * Fragment that shows a fixed web page in a WebView with a loading progress bar. onCreateView
 * inflates the layout by resource name. onViewCreated finds the views, configures the WebView and
 * loads the URL. ProgressChromeClient and AboutPageWebClient receive this fragment and can change
 * the bar through the two static helpers. Becoming visible to the user logs an analytics event.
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

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

public class FragCenterAboutPage extends Fragment {
   WebView webView;
   ProgressBar progressBar;
   private String url = "http://www.market.example/usersdk/waiter/";

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A null inflater falls back to one built from the hosting activity.
      if(inflater == null) {
         inflater = LayoutInflater.from(this.getActivity());
      }

      return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_about"), container, false);
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser) {
         LYPlatformAnalytics.onEvent("显示客服", (Map)null);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.webView = (WebView)view.findViewById(Res.getResourceId("id", "yyh_center_webview_about"));
      this.progressBar = (ProgressBar)view.findViewById(Res.getResourceId("id", "yyh_center_progressloadingbar_about"));
      this.webView.setFadingEdgeLength(0);
      // setOverScrollMode exists from API level 9 on; mode 2 is OVER_SCROLL_NEVER.
      if(Build.VERSION.SDK_INT >= 9) {
         this.webView.setOverScrollMode(2);
      }

      WebSettings settings;
      (settings = this.webView.getSettings()).setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(false);
      settings.setDomStorageEnabled(true);
      // Style 0 is SCROLLBARS_INSIDE_OVERLAY.
      this.webView.setScrollBarStyle(0);
      this.webView.setWebChromeClient(new ProgressChromeClient(this));
      this.webView.setWebViewClient(new AboutPageWebClient(this));
      this.webView.loadUrl(this.url);
   }

   // Hides the progress bar if it is visible.
   static void hideProgressBar(FragCenterAboutPage page) {
      // 0 is VISIBLE and 8 is GONE; a bar that is INVISIBLE is left unchanged by both helpers.
      if(page.progressBar.getVisibility() == 0) {
         page.progressBar.setVisibility(8);
      }
   }

   // Shows the progress bar if it is gone.
   static void showProgressBar(FragCenterAboutPage page) {
      if(page.progressBar.getVisibility() == 8) {
         page.progressBar.setVisibility(0);
      }
   }
}
