/*
 * Opens the clicked notification in a notification dialog, with openId as the title and ticket as
 * the content; unlike a letter click, nothing is marked read.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class NotifyItemClickListener implements OnClickListener {
	private NotifyAdapter adapter;
	private final AuthResult notify;

	NotifyItemClickListener(NotifyAdapter adapter, AuthResult notify) {
		this.adapter = adapter;
		this.notify = notify;
	}

	@Override
	public final void onClick(View v) {
		new WidgetYYHNotificationDialog.Builder(this.adapter.fragment.mActivity)
		.setTitle(this.notify.openId).setContent(this.notify.ticket).create(10200).show();
	}
}
