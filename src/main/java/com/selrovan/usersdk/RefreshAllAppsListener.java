/*
 * Pull-to-refresh handler for the feature page. Each pull requests the app list with 0 as the
 * first argument and hands the result to RefreshAppListCallback.
 */
package com.selrovan.usersdk;

final class RefreshAllAppsListener implements OnRefreshListener {
	final FragCenterMainFeaturePage page;

	RefreshAllAppsListener(FragCenterMainFeaturePage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		AccountController.init(page.getActivity(), null).getAppListCallback(0, 
				new RefreshAppListCallback(this));
	}

}
