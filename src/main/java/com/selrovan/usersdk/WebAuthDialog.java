/*
 * Translucent full-screen dialog that loads an authorization URL in a WebView and reports the
 * outcome through an AuthCallback. onCreate builds a loading dialog and the framed view tree,
 * starts the load with the WebView invisible, and attaches a WebAuthViewClient that is given this
 * dialog. handleRedirectUrl turns a redirect URL's parameters into onSuccess, onCancel or onError,
 * and close tears the WebView down before dismissing.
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

final class WebAuthDialog extends Dialog {
	private String mUrl;
	private RelativeLayout rootLayout;
	private RelativeLayout webContainer;
	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	/**
	 * This static instance is shared by every dialog.
	 */
	private static FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	AuthCallback callback;
	WebView webView;
	/**
	 * Exists only if getContext() was non-null in onCreate; close dismisses it.
	 */
	WidgetYYHCommitDialog loadingDialog;

	public WebAuthDialog(Context context, String url, AuthCallback authCallback) {
		super(context, theme);
		this.mUrl = url;
		this.callback = authCallback;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getContext() != null) {
			this.loadingDialog = new WidgetYYHCommitDialog(getContext());
			this.loadingDialog.setLoadingText("载入中...");

			this.loadingDialog.setOnKeyListener(new KeyCancelListener(this));
		}

		// Requested before addContentView, since Android refuses window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		this.rootLayout = new RelativeLayout(getContext());
		this.webContainer = new RelativeLayout(getContext());

		this.webView = new WebView(getContext());
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new WebAuthViewClient(this));

		this.webView.loadUrl(this.mUrl);
		this.webView.setLayoutParams(fullScreenParams);
		// The page loads while hidden; onCreate never makes it visible.
		this.webView.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		this.webContainer.setBackgroundResource(ResUtils.getValue("drawable",
				"yyh_frame_bg"));
		this.webContainer.addView(this.webView, relativeParams);
		this.webContainer.setGravity(Gravity.CENTER);
		this.rootLayout.addView(this.webContainer, layoutParams);

		addContentView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Any exception from dismissing the loading dialog or tearing down the WebView is swallowed,
	 * so dismiss() still runs; stopLoading comes before destroy.
	 */
	protected final void close() {
		try {
			this.loadingDialog.dismiss();
			if (this.webView != null) {
				this.webView.stopLoading();
				this.webView.destroy();
			}
		} catch (Exception localException) {
		}
		dismiss();
	}

	// Reads the result parameters from the redirect URL and reports them to the callback.
	static void handleRedirectUrl(WebAuthDialog dialog, WebView view, String url) {
		// Parameters come from both query and fragment. With neither error nor error_code present,
		// the whole Bundle goes to onSuccess, so a fragment holding only token=t succeeds.
		Bundle values = BalanceResult.parseUrlParams(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		if (error == null && errorCode == null) {
			dialog.callback.onSuccess(values);
			return;
		}
		// "access_denied" is checked before the code and cancels.
		if ("access_denied".equals(error)) {
			dialog.callback.onCancel();
			return;
		}
		// Every other error, with or without error_code, ends in onError, which receives no
		// details.
		if (errorCode == null) {
			dialog.callback.onError();
			return;
		}
		dialog.callback.onError();
	}
}
