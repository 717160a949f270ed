/*
 * Button handler for a WidgetYYHNotificationDialog that always dismisses it; for type 10100 it
 * first saves a preference.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

/**
 * 按钮回调
 *
 */
final class NotificationClickListener implements OnClickListener {

	private final int type;
	private final CheckBox checkBox;
	private final WidgetYYHNotificationDialog dialog;
	
	NotificationClickListener(WidgetYYHNotificationDialog.Builder builder, int type, CheckBox check,
			WidgetYYHNotificationDialog dialog) {
		this.type = type;
		this.checkBox = check;
		this.dialog = dialog;
	}
	
	
	public void onClick(View v) {
		if (type == 10100) {
			// Stores the inverse of the checkbox, so a ticked box saves false.
			PrefUtil.putBool("key_if_show_cp_notification_dialog", !checkBox.isChecked());
		}
		
		dialog.dismiss();
	}
}
