/*
 * Closes the WidgetYYHLittleNumDialog passed as mDialog; the builder argument is accepted but not
 * stored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 关闭监听器类
 * 
 *
 */
final class LittleNumDismissListener implements OnClickListener {

	private final WidgetYYHLittleNumDialog dialog;

	LittleNumDismissListener(WidgetYYHLittleNumDialog.Builder builder,
			WidgetYYHLittleNumDialog mDialog) {
		dialog = mDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
