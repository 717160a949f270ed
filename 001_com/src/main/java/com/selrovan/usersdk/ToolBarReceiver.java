/*
 * Keeps the toolbar's hasUnread flag in step with broadcasts, then redraws the toolbar. The
 * new-message action sets the flag, and the read action recomputes it from the two stored unread
 * preferences, true if either is set; other actions leave it as it is. Any non-null intent then
 * refreshes the toolbar, through setThumbPoint when it is small and through preShow otherwise.
 */
package com.selrovan.usersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ToolBarReceiver extends BroadcastReceiver {
	private YYHToolBar toolBar;

	private ToolBarReceiver(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if ("com.selrovan.usersdk.ACTION_NEW_MESSAGE".equals(action)) {
			this.toolBar.hasUnread = true;
		} else if ("com.selrovan.usersdk.ACTION_READED".equals(action)) {
			boolean hasLetter = PrefUtil.getBool("key_private_letter_unread", false);
			boolean hasNotice = PrefUtil.getBool("key_cp_notification_unread", false);
			if (hasLetter || hasNotice) {
				this.toolBar.hasUnread = true;
			} else {
				this.toolBar.hasUnread = false;
			}
		}
		if (this.toolBar.isSmall) {
			this.toolBar.setThumbPoint();
		} else {
			this.toolBar.preShow();
		}
	}

	ToolBarReceiver(YYHToolBar toolBar, byte unused) {
		this(toolBar);
	}

}
