/*
 * Handles the result of a main feature app-list request. A failure ends the list's pull refresh
 * and clears the page's loading flag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class MainFeatureLoadCallback implements AppListCallback {
	private FragCenterMainFeaturePage page;

	MainFeatureLoadCallback(FragCenterMainFeaturePage p) {
		this.page = p;
	}
	@Override public final void doWhenFailed() {
		page.listView.onRefreshComplete();
		page.isLoading = false;
	}
	@Override
	public final void onAppsLoaded(ResponseApp result, String content) {
		// A non-empty list is cached under yyh_applist, applied with false and shown. A null or
		// empty list leaves the cache and page untouched.
		if (result.apps != null && result.apps.size() > 0) {
			PreferenceStore.putString("yyh_applist", content);
			page.applyResponse(content, false);
			page.showList();
		}
	}
}
