/*
 * When run, asks the main feature page to load its data.
 */
package com.selrovan.usersdk;

final class DelayedRefreshRunnable implements Runnable {
	private FragCenterMainFeaturePage page;

	DelayedRefreshRunnable(FragCenterMainFeaturePage p) {
		this.page = p;
	}
	@Override public final void run() {
		page.loadData();
	}
}
