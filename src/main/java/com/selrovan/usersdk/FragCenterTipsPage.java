/*
 * Shows a web page for the app's package inside a WebView, with a progress bar. onViewCreated
 * configures the WebView and installs TipsWebChromeClient and TipsWebViewClient, both built with
 * this fragment. The page is loaded only when the activity, app key, current user and ticket are
 * all present. hideProgress and showProgress let those clients toggle the progress bar.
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

public class FragCenterTipsPage extends Fragment {
	/**
	 * %1$s is filled with Res.getPkgName() when the page is loaded.
	 */
	private String urlTemplate = "http://www.appstore.example/usersdk/acepack_list/%1$s/";
	// 加载活动信息的WebView
	WebView webView;

	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View v = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_huodong"), container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		webView = (WebView) view.findViewById(Res.getResourceId("id", "yyh_center_huodong_webview"));
		progressBar = (ProgressBar) view.findViewById(Res.getResourceId("id", "yyh_center_huodong_progressloadingbar"));

		// 设置滚动条没有水纹渐变
		webView.setFadingEdgeLength(0);
										
		// Guarded because setOverScrollMode does not exist below API 9.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
			//setOverScrollMode   API 9 才支持
			webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		WebSettings webSet = webView.getSettings();
		webSet.setJavaScriptEnabled(true); // 支持js脚本
		webSet.setJavaScriptCanOpenWindowsAutomatically(false);// 禁止js自动打开窗口
		// Lets the page use localStorage and sessionStorage.
		webSet.setDomStorageEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebChromeClient(new TipsWebChromeClient(this));
		webView.setWebViewClient(new TipsWebViewClient(this));

		// If any of these is missing, nothing is loaded and the WebView stays blank.
		if (getActivity() != null && AccountManager.getAppKey(getActivity()) != null && YYHAccountCenter.currentUser != null
				&& YYHAccountCenter.currentUser.ticket != null) {
			String pageid = String.valueOf(AccountManager.getAppId(getActivity()));
			String appkey = AccountManager.getAppKey(getActivity());
			String ticket = YYHAccountCenter.currentUser.ticket;
			// Only the package name goes into the URL.
			webView.loadUrl(String.format(urlTemplate, Res.getPkgName()));
			System.out.println(String.format(urlTemplate, Res.getPkgName()));
		}
	}

	/**
	 * Changes the view only when it is visible, so repeated calls have no further effect.
	 */
	void hideProgress() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Only a GONE bar is shown; an INVISIBLE one is left as it is.
	 */
	void showProgress() {
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

}
