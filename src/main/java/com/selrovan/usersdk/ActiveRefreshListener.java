/*
 * Pull-to-refresh handler that calls AccountController.getAppsPage with 0 and hands the reply to
 * ActiveRefreshCallback.
 */
package com.selrovan.usersdk;

final class ActiveRefreshListener implements OnRefreshListener {
	final FragCenterActivePage page;

    ActiveRefreshListener(FragCenterActivePage fragCenterActivePage) {
    	page = fragCenterActivePage;
	}

    @Override
	public final void onRefresh() {
		AccountController instance = AccountController.init(page.getActivity(), null);
		instance.getAppsPage(0, new ActiveRefreshCallback(this));
	}
}
