package com.selrovan.usersdk;

final class ActiveRefreshListener implements OnRefreshListener {
	final FragCenterActivePage page;

    ActiveRefreshListener(FragCenterActivePage fragCenterActivePage) {
    	page = fragCenterActivePage;
	}

    @Override
	public final void onRefresh() {
		UserSdkManager instance = UserSdkManager.getInstance(page.getActivity(), null);
		// Pull-to-refresh always restarts from offset 0 with a page size of 10.
		instance.sendGetActiveList(0, 10, new ActiveRefreshCallback(this));
	}
}
