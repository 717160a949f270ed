/*
 * Closes the WidgetYYHCommitDialog it was built with; the builder argument is accepted but not
 * kept.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭按钮回调
 *
 */
final class CommitDismissListener implements OnClickListener {

	private final WidgetYYHCommitDialog dialog;
	
	CommitDismissListener(WidgetYYHCommitDialog.Builder builder, WidgetYYHCommitDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
