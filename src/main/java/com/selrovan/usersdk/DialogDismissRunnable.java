/*
 * A Runnable that, when run, calls ToastUtil.showPrivateLetterNotification with no arguments.
 */
package com.selrovan.usersdk;

final class DialogDismissRunnable implements Runnable {
	DialogDismissRunnable() {
	}

	@Override
	public final void run() {
		ToastUtil.showPrivateLetterNotification();
	}
}
