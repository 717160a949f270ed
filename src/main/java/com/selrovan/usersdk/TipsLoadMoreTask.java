/*
 * Runnable that TipsListAdapter posts for its last row; it asks the AccountController for the
 * page's host activity to load more tips.
 */
package com.selrovan.usersdk;

final class TipsLoadMoreTask implements Runnable {
	private TipsListAdapter adapter;

	TipsLoadMoreTask(TipsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		AccountController.init(adapter.page.hostActivity, null).loadMoreTips();
	}
}
