/*
 * Forwards a long press on a notification row, with the pressed view, to the fragment's
 * showItemPopup.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnLongClickListener;

final class NotifyItemLongClickListener implements OnLongClickListener {
	private NotifyAdapter adapter;
	/**
	 * Fixed per bind by NotifyAdapter, so it matches the row shown.
	 */
	private final AuthResult notify;

	NotifyItemLongClickListener(NotifyAdapter adapter, AuthResult notify) {
		this.adapter = adapter;
		this.notify = notify;
	}

	@Override
	public final boolean onLongClick(View v) {
		adapter.fragment.showItemPopup(v, notify);
		// Returning true consumes the long click in this listener.
		return true;
	}
}
