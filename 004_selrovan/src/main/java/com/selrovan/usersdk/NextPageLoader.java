package com.selrovan.usersdk;

final class NextPageLoader implements Runnable {
	AppListAdapter page;

	NextPageLoader(AppListAdapter appListAdapter) {
		page = appListAdapter;
	}

	/**
	 * Requests the page starting at nextStart; the result arrives in NextPageCallback.
	 */
	public void run() {
		AccountController accountRequester = AccountController.init(
				page.page.getActivity(), null);
		NextPageCallback callback = new NextPageCallback(this);
		accountRequester.getAppListCallback(page.page.nextStart,
				callback);
	}
}
