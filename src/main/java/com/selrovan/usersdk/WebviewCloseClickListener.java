/*
 * Closes the hosting webview activity when the attached view is clicked.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭Webview activity的监听事件
 * 
 */
final class WebviewCloseClickListener implements OnClickListener{

	private YYHWebviewActivity activity;
	
	WebviewCloseClickListener(
			YYHWebviewActivity activity
	){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// finish() ends the activity and returns to the screen beneath it.
		this.activity.finish();

	}

}
