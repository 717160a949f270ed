/*
 * Runs an ActivePageRunnable for the page synchronously, on whichever thread runs this object.
 */
package com.selrovan.usersdk;

final class ActiveRefreshRunnable implements Runnable {
	final FragCenterActivePage page;

	ActiveRefreshRunnable(FragCenterActivePage fragCenterActivePage) {
		page = fragCenterActivePage;
	}

	@Override
	public final void run() {
		new ActivePageRunnable(page).run();
	}
}
