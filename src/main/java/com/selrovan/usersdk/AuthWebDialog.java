/*
 * Hosts an auth web page in a full-screen translucent dialog. onCreate builds a LoadingDialog and
 * a JavaScript-enabled WebView that loads the given URL, with an AuthWebViewClient and a
 * BackKeyListener both bound to this dialog, and nests the WebView in a framed layout inside a
 * transparent root. cancelDialog tears these down, tells the listener onCancel and dismisses.
 * handleRedirectUrl maps a redirect URL's parameters to exactly one listener callback.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class AuthWebDialog extends Dialog {
	/**
	 * Passed to the Dialog constructor, so every instance is translucent with no title bar.
	 */
	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	private static FrameLayout.LayoutParams fullLayoutParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private String url;
	AuthLoginListener listener;
	WebView webView;
	private RelativeLayout contentLayout;
	private RelativeLayout rootLayout;
	LoadingDialog loadingDialog;


	public AuthWebDialog(Context context, String url, AuthLoginListener listener) {
		super(context, theme);
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a context the loading dialog stays null; cancelDialog's dismiss call on it then
		// throws and is swallowed.
		if (getContext() != null) {
			this.loadingDialog = new LoadingDialog(getContext());
			this.loadingDialog.setMessage("载入中...");
			this.loadingDialog.setOnKeyListener(new BackKeyListener(this));
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		
		this.rootLayout = new RelativeLayout(getContext());
		this.contentLayout = new RelativeLayout(getContext());
		
		this.webView = new WebView(getContext());
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new AuthWebViewClient(this));
		this.webView.loadUrl(this.url);
		this.webView.setLayoutParams(fullLayoutParams);
		this.webView.setVisibility(View.INVISIBLE);
		
		RelativeLayout.LayoutParams root = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		
		this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		// The frame background drawable is looked up by name through Res at run time.
		this.contentLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_bg"));
		this.contentLayout.addView(this.webView, content);
		this.contentLayout.setGravity(Gravity.CENTER);
		
		// Margins are in pixels, giving a 10 px transparent border around the framed content.
		root.leftMargin = 10;
		root.topMargin = 10;
		root.rightMargin = 10;
		root.bottomMargin = 10;
		this.rootLayout.addView(this.contentLayout, root);
		addContentView(this.rootLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	protected final void cancelDialog() {
		// Any exception, such as a null loadingDialog before onCreate, skips the rest of this
		// block, but dismiss() below still runs.
		try {
			this.loadingDialog.dismiss();
			if (this.webView != null) {
				this.webView.stopLoading();
				this.webView.destroy();
				// onCancel fires only once a WebView exists, that is after onCreate.
				this.listener.onCancel();
			}
		} catch (Exception e) {
			//不做处理
		}
		dismiss();
	}

	// Parses the redirect URL and reports the result to the listener.
	static void handleRedirectUrl(AuthWebDialog dialog, String url) {
		Bundle values = Utility.parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		// No error fields means success: all parsed parameters go to onComplete.
		if (error == null && errorCode == null) {
			dialog.listener.onComplete(values);
			return;
		}
		// error=access_denied counts as a user cancel, whatever error_code holds.
		if ("access_denied".equals(error)) {
			dialog.listener.onCancel();
			return;
		}
		if (errorCode == null) {
			dialog.listener.onException("error with no code");
			return;
		}
		// For example error_code=5 gives "error with code:5", whether or not error is set.
		dialog.listener.onException("error with code:" + errorCode);
	}
	
}
