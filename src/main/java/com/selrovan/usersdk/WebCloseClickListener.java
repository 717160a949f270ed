package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the web activity when clicked.
 */
final class WebCloseClickListener implements OnClickListener {
	private YYHWebActivity activity;

	WebCloseClickListener(YYHWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
