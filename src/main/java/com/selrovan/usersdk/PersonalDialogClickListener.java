package com.selrovan.usersdk;

import android.content.Intent;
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
		// Opens the account center on its message page (2), letters tab (1), from the builder's
		// activity before dismissing the dialog.
		Intent intent = new Intent(builder.mActivity, YYHAccountCenterActivity.class);
		intent.putExtra("startPage", 2);
		intent.putExtra("msgFromPage", 1);
		builder.mActivity.startActivity(intent);
		dialog.dismiss();
	}
	
}
