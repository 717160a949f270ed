/*
 * Shows a web page in a WebView for the logged-in user, with a progress bar that
 * ProgressWebChromeClient and the static hide/show helpers toggle.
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

	/*
	 * 用于显示当前支付活动...
	 */
	WebView webView;
	ProgressBar progressBar;//进度
	
    /**
     * The %1$s slot is filled with the app package name from Res.getPkgName when the page loads.
     */
    private String urlTemplate = "http://www.sdkhost.example/usersdk/acepack_list/%1$s/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(inflater == null)
			inflater = LayoutInflater.from(getActivity());
		View webView = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_huodong"), container, false);
		return webView;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		//加载视图
        webView = (WebView)rootView.findViewById(Res.getResourceId("id", "yyh_center_huodong_webview"));
        progressBar=(ProgressBar)rootView.findViewById(Res.getResourceId("id", "yyh_center_huodong_progressloadingbar"));//加载进度条
		
        webView.setFadingEdgeLength(0);
        // setOverScrollMode is only available from API 9, hence the version check.
        if(Build.VERSION.SDK_INT>=9) {
        	webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
        
    	WebSettings webSettings = webView.getSettings();   	
    	webSettings.setJavaScriptEnabled(true);//设置JS可用
    	webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
    	webSettings.setDomStorageEnabled(true);
    	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条一般不占用页面的空间
		webView.setWebChromeClient(new ProgressWebChromeClient(FragCenterTipsPage.this));//使进度条可用
		webView.setWebViewClient(new TipsWebViewClient(FragCenterTipsPage.this));//必须有该语句,否则使用系统的"浏览器"打开新的网页
        
		/*
		 * 刚刚加载时使用protocal+域名网址
		 */
        if(FragCenterTipsPage.this.getActivity() == null || GlobalUtil.getLoginId() <= 0 || YYHAccountCenter.currentAccount == null || YYHAccountCenter.currentAccount.ticket == null)
        	return;
		// Reached only when an activity is attached, the login id is positive and the current
		// account has a ticket; otherwise the WebView stays blank.
		webView.loadUrl(String.format(urlTemplate, Res.getPkgName()));
	}

	/*
	 * 隐藏进度条
	 */
	static void hideProgress(FragCenterTipsPage page) {
		// Acts only on a VISIBLE bar, so a bar set to INVISIBLE is left as it is.
		if(page.progressBar.getVisibility() == View.VISIBLE)
			page.progressBar.setVisibility(View.GONE);
	}

	/*
	 * 显示进度条
	 */
	static void showProgress(FragCenterTipsPage page) {
		// Acts only on a GONE bar, so an INVISIBLE bar is not shown by this call.
		if(page.progressBar.getVisibility() == View.GONE)
			page.progressBar.setVisibility(View.VISIBLE);
	}
}
