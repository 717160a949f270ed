/*
 * Base for fragments that make HTTP requests and show loading dialogs. onCreate stores the host
 * activity, the shared UserHttpService and a FragmentHandler bound to this fragment. Request
 * results arrive at dispatchHttpMessage, which first closes any open dialog and then routes by
 * what to the two abstract hooks each subclass implements. Both dialogs are created on first use
 * and reused afterwards.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public abstract class YYHFragment extends Fragment {
	
	protected Activity mActivity;
	protected YYHFragment mFragment;
	protected UserHttpService mHttpService;
	protected FragmentHandler mHttpHandler;
	protected WidgetYYHCommitDialog mNetworkDialog;
	protected WidgetYYHCommitDialog mLoginDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mFragment = this;
		mHttpService = UserHttpService.getInstance(mActivity);
		// Subclasses must call super.onCreate before they use mActivity, mHttpService or
		// mHttpHandler, because all are null until this point.
		mHttpHandler = new FragmentHandler(mFragment);
	}
	
	/**
	 * 成功回调
	 * @param msg
	 */
	protected abstract void handleSuccessMessage(Message msg);

	/**
	 * 失败回调
	 * @param msg
	 */
	protected abstract void handleErrorMessage(Message msg);
	
	protected void showDialog(String msg) {
		if (null == mNetworkDialog) {
			mNetworkDialog = new WidgetYYHCommitDialog(mActivity);
		}
		// A null or empty text falls back to "loading...".
		msg = TextUtils.isEmpty(msg) ? "loading..." : msg;
		mNetworkDialog.setLoadingText(msg);
		mNetworkDialog.show();
	}
	
	protected void showLoginDialog(String msg) {
		if (null == mLoginDialog) {
			// Unlike the network dialog, this one is pinned to the top and pushed 80dp down; the
			// layout is set only once, when the dialog is first built.
			mLoginDialog = new WidgetYYHCommitDialog(mActivity);
			Window window = mLoginDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			lp.y = GlobalUtils.dpToPx(mActivity, 80);
			window.setAttributes(lp);
		}
		msg = TextUtils.isEmpty(msg) ? "loading..." : msg;
		mLoginDialog.setLoadingText(msg);
		mLoginDialog.show();
	}
	
	protected void dismissDialog() {
		if (null != mNetworkDialog && mNetworkDialog.isShowing()) {
			mNetworkDialog.dismiss();
		}
		if (null != mLoginDialog && mLoginDialog.isShowing()) {
			mLoginDialog.dismiss();
		}
	}

	// Result of an HTTP request: what 0 is an error, 1 a success
	void dispatchHttpMessage(Message msg) {
		// Dialogs are closed for every result, including unknown what values, which only show a
		// generic network-error toast.
		dismissDialog();
		switch (msg.what) {
		case 0:
			handleErrorMessage(msg);
			break;
		case 1:
			handleSuccessMessage(msg);
			break;
		default:
			GlobalUtils.showToast(getActivity(), "网络错误");
			break;
		}
	}
}
