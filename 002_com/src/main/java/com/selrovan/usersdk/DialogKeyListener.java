/*
 * Cancels the auth dialog when back is released on the dialog this listener is attached to.
 */
package com.selrovan.usersdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	private AuthDialog dialog;

	DialogKeyListener(AuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the key-up of back counts, so one press cancels once. The field, not the shadowing
		// parameter, is the AuthDialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			this.dialog.cancelAuth();
		}
		// Returning false leaves the event to the dialog's default handling.
		return false;
	}
}
