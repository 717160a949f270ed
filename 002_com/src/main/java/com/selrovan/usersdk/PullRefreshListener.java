/*
 * On pull-to-refresh, requests activities starting from page 0 with a count of 10, and
 * PullRefreshCallback handles the result.
 */
package com.selrovan.usersdk;

final class PullRefreshListener implements ZCListView.OnRefreshListener {
	FragCenterActivePage page;

	PullRefreshListener(FragCenterActivePage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		UserSdkManager.getInstance(page.getActivity(), null).requestTips(0, 10,
				new PullRefreshCallback(this));
	}
}
