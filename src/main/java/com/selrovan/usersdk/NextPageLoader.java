/*
 * A Runnable that requests the app page starting at the page's nextStart, through
 * AccountController.init with the page's activity. The result goes to a NextPageCallback.
 */
package com.selrovan.usersdk;

final class NextPageLoader implements Runnable {
	AppListAdapter adapter;

	NextPageLoader(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

	public void run() {
		AccountController accountRequester = AccountController.init(
				adapter.page.getActivity(), null);
		NextPageCallback callback = new NextPageCallback(this);
		accountRequester.getAppListCallback(adapter.page.nextStart,
				callback);
	}
}
