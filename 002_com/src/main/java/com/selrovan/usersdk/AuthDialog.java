/*
 * Shows a full-window dialog that loads an authorization page in a WebView and turns the redirect
 * result into listener callbacks. onCreate builds a loading dialog, then a root layout holding a
 * framed content area that holds the WebView. The WebView starts loading the URL at once but stays
 * invisible; nothing in this class makes it visible again. cancelAuth tears the WebView down,
 * reports a cancel and closes the dialog, and it is also reached by releasing back on the loading
 * dialog. handleRedirectUrl parses a redirect URL into a Bundle and calls exactly one of
 * onComplete, onCancel or onException on the dialog's listener.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class AuthDialog extends Dialog {

	/**
	 * Theme resource passed to the Dialog constructor for every instance.
	 */
	private static int themeResId = 16973840;
	private String url;
	AuthLoginListener listener;
	/**
	 * Shared by all instances; the addView call with rllp in onCreate sets the WebView's params
	 * again, replacing these.
	 */
	private static FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	LoadingDialog loadingDialog;
	private RelativeLayout contentFrame;
	private RelativeLayout rootLayout;
	WebView webView;

	public AuthDialog(final Context context, String url, AuthLoginListener listener) {
		super(context, themeResId);
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The loading dialog is only created when a context exists; otherwise it stays null and
		// the dismiss in cancelAuth throws inside its try.
		if (this.getContext() != null) {
			loadingDialog = new LoadingDialog(this.getContext());
			loadingDialog.setMessage("载入中...");
			// Releasing back while the loading dialog has focus routes to cancelAuth.
			loadingDialog.setOnKeyListener(new DialogKeyListener(this));
		}

		// A window feature must be requested before any content is added, so this precedes
		// addContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		rootLayout = new RelativeLayout(getContext());
		contentFrame = new RelativeLayout(getContext());
		// Must run before contentFrame.addView, which needs webView to be non-null.
		setUpWebView();
		RelativeLayout.LayoutParams contentFrameParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setBackgroundColor(0x00000000);
		contentFrame.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_bg"));
		contentFrame.addView(webView, rllp);
		contentFrame.setGravity(Gravity.CENTER);
		// 四周留出10像素边距
		contentFrameParams.setMargins(10, 10, 10, 10);
		rootLayout.addView(contentFrame, contentFrameParams);
		addContentView(rootLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@SuppressWarnings("deprecation")
	private void setUpWebView() {
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AuthWebViewClient(this));
		// Loading starts before the view is attached to any layout.
		webView.loadUrl(url);
		webView.setLayoutParams(fullScreenParams);
		webView.setVisibility(View.INVISIBLE);
	}

	/** 取消授权，停止网页载入并退出 */
	protected final void cancelAuth() {
		// Any exception, including one from a null loadingDialog, is swallowed, so the dialog is
		// always dismissed at the end.
		try {
			loadingDialog.dismiss();
			// onCancel fires only when a WebView exists, so a cancel before onCreate closes the
			// dialog without notifying the listener.
			if (webView != null) {
				webView.stopLoading();
				webView.destroy();
				listener.onCancel();
			}
		} catch (Exception ex) {
		}
		this.dismiss();
	}

	/** 解析授权回调地址中的参数，并通知监听器结果 */
	static void handleRedirectUrl(AuthDialog dialog, WebView view, String url) {
		// The URL's parameters become Bundle entries, and a missing key reads back as null.
		Bundle values = Utility.parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		// Success means neither error key is present; the whole Bundle, token fields included,
		// goes to onComplete.
		if (error == null && errorCode == null) {
			dialog.listener.onComplete(values);
			return;
		}
		// For example, error=access_denied is treated as the user declining rather than as a
		// failure.
		if ("access_denied".equals(error)) {
			dialog.listener.onCancel();
			return;
		}
		// An error value without error_code reports a generic message; otherwise the code is
		// appended to the message.
		if (errorCode == null) {
			dialog.listener.onException("error with no code");
			return;
		}
		dialog.listener.onException("error with code:" + errorCode);
	}

}
