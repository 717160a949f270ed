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
		this.dialog.cancelAuth();
		return false;
	}
}
