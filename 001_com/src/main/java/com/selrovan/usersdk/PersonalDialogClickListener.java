package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * WidgetYYHPersonalnDialog 监听器实现
 *
 */
final class PersonalDialogClickListener implements OnClickListener {
	
	private WidgetYYHPersonalnDialog.Builder builder;
	private final WidgetYYHPersonalnDialog dialog;
    
	PersonalDialogClickListener(WidgetYYHPersonalnDialog.Builder builder, WidgetYYHPersonalnDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Opens the account center from the builder's activity before dismissing the dialog.
		AccountManager.openYYHAccountCenter(builder.mActivity,
                2, 1);
		dialog.dismiss();
	}
	
}
