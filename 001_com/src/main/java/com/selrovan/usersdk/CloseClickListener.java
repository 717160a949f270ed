package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the web activity when clicked.
 */
final class CloseClickListener implements OnClickListener {
	private YYHWebActivity activity;

	CloseClickListener(YYHWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
