/*
 * When the next app page arrives, passes its raw JSON to the page's applyResponse with false. If
 * that was the last page, it then removes the list footer. Failures are ignored.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class NextPageCallback implements AppListCallback {
	private NextPageLoader loader;

	NextPageCallback(NextPageLoader nextPageLoader) {
		loader = nextPageLoader;
	}

	public void onAppsLoaded(ResponseApp responseApp, String res) {
		loader.adapter.page.applyResponse(res, false);
		if (loader.adapter.page.isLastPage) {
			loader.adapter.page.listView.removeFooterView(loader.adapter.page.footerView);
		}
	}

	public void doWhenFailed() {
		// nothing to do on failure
	}
}
