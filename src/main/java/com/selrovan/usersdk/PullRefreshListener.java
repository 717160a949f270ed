/*
 * On a pull-to-refresh from the list, requests the app list with argument 0 and hands the result
 * to PullRefreshLoadCallback.
 */
package com.selrovan.usersdk;

final class PullRefreshListener implements ZCListView.OnRefreshListener {
	FragCenterMainFeaturePage page;

	PullRefreshListener(FragCenterMainFeaturePage p) {
		this.page = p;
	}
	@Override
	public void onRefresh() {
		AccountController.init(page.getActivity(), null).getAppListCallback(0, new PullRefreshLoadCallback(this));
	}
}
