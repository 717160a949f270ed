/*
 * On pull-to-refresh, requests activities from start 0 and hands the result to RefreshCallback.
 */
package com.selrovan.usersdk;

final class PullRefreshListener2 implements ZCListView.OnRefreshListener {
	
	FragCenterActivePage page;

	PullRefreshListener2(FragCenterActivePage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		AccountController.init(page.getActivity(), null).getAppsPage(0, new RefreshCallback(this));
	}

}
