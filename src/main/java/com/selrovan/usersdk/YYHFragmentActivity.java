/*
 * Activity counterpart of YYHFragment for screens that make HTTP requests and show loading
 * dialogs. Rather than abstract hooks, results go to an HttpHanlderCallback that a subclass
 * registers through initHttpHandler. That method must run before any request, because it also
 * creates the service and the handler. mActivity is set in onCreate, and both dialogs are built
 * from it. The activity also consumes touch-downs that land outside its window.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

public abstract class YYHFragmentActivity extends FragmentActivity {
	protected YYHFragmentActivity mActivity;
	protected UserHttpService mHttpService;
	protected FragmentActivityHandler mHttpHandler;
	protected HttpHanlderCallback mHttpHanlderCallback;
	protected WidgetYYHCommitDialog mNetworkDialog;
	protected WidgetYYHCommitDialog mLoginDialog;

	/**
	 * Told of each finished request sent through mHttpHandler (see dispatchHttpMessage).
	 */
	interface HttpHanlderCallback {
		void handleErrorMessage(Message msg);

		void handleSuccessMessage(Message msg);
	}

	protected void showDialog(String msg) {
		if (null == mNetworkDialog) {
			mNetworkDialog = new WidgetYYHCommitDialog(mActivity);
			Window window = mNetworkDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			// The network dialog is centred and lifted 20dp above the middle.
			lp.y = GlobalUtils.dpToPx(mActivity, -20);
			window.setAttributes(lp);
		}
		msg = TextUtils.isEmpty(msg) ? "loading..." : msg;
		mNetworkDialog.setLoadingText(msg);
		mNetworkDialog.show();
	}
	
	protected void showLoginDialog(String msg) {
		if (null == mLoginDialog) {
			mLoginDialog = new WidgetYYHCommitDialog(mActivity);
			Window window = mLoginDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// The background is not dimmed, so the screen behind the top-pinned login dialog stays
			// fully visible.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Until this is called, mHttpService, mHttpHandler and the callback are all null.
	 */
	protected void initHttpHandler(HttpHanlderCallback callback) {
		mHttpService = UserHttpService.getInstance(this);
		mHttpHandler = new FragmentActivityHandler(this);
		mHttpHanlderCallback = callback;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Activity activity = this;
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// The slop widens the window bounds; with a 1080px-wide decor view and a slop of 48, a
			// touch at x 1100 still counts as inside, but one at 1129 does not.
			final int slop = ViewConfiguration.get(activity)
					.getScaledWindowTouchSlop();
			final View decorView = activity.getWindow().getDecorView();
			// touches outside the window are consumed
			boolean result = x < -slop || y < -slop
					|| x > (decorView.getWidth() + slop)
					|| y > (decorView.getHeight() + slop);
			if (result) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	// Result of an HTTP request: what 0 is an error, 1 a success
	void dispatchHttpMessage(Message msg) {
		dismissDialog();
		switch (msg.what) {
		case 0:
			// With no callback registered, the result is silently dropped, though the dialogs have
			// already been dismissed.
			if (mHttpHanlderCallback != null) {
				mHttpHanlderCallback.handleErrorMessage(msg);
			}
			break;
		case 1:
			if (mHttpHanlderCallback != null) {
				mHttpHanlderCallback.handleSuccessMessage(msg);
			}
			break;
		default:
			// The application context is used here, so the toast does not depend on this
			// activity's window.
			GlobalUtils.showToast(getApplicationContext(), "网络错误");
			break;
		}
	}
}
