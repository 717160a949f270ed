/*
 * Closes the web view activity when the attached view is clicked, by finishing it.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
	private YYHWebviewActivity activity;

	CloseClickListener(YYHWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
