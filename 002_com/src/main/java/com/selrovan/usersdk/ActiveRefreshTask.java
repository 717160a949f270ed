/*
 * Wraps page.loadNextPage in a Runnable so it can be handed to anything that runs Runnables.
 */
package com.selrovan.usersdk;

final class ActiveRefreshTask implements Runnable {
	private FragCenterActivePage page;

	ActiveRefreshTask(FragCenterActivePage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.loadNextPage();
	}
}
