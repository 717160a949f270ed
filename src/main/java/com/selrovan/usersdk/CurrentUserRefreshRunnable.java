/*
 * When run, re-renders the page from AccountManager's current user as read at run time.
 */
package com.selrovan.usersdk;

final class CurrentUserRefreshRunnable implements Runnable {
	private FragCenterFirstPage page;

	CurrentUserRefreshRunnable(FragCenterFirstPage p) {
		page = p;
	}
	@Override public final void run() {
		page.updateViewByAccount(AccountManager.getCurrentUser());
	}
}
