/*
 * Handles the feature page's first app-list load. A non-empty result is cached under yyh_applist,
 * applied to the page and shown, while an empty result changes nothing. A failure ends the refresh
 * indicator and clears isLoading so loading can be retried.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class FirstPageLoadCallback implements AppListCallback {
	final FragCenterMainFeaturePage page;

	FirstPageLoadCallback(FragCenterMainFeaturePage page) {
		this.page = page;
	}

	@Override
	public final void onAppsLoaded(ResponseApp response, String jsonStr) {
		if (response.apps != null && response.apps.size() > 0) {
			PreferenceStore.putString("yyh_applist", jsonStr);
			page.applyResponse(jsonStr, false);
			page.showList();
		}
	}

	@Override
	public final void doWhenFailed() {
		page.listView.onRefreshComplete();
		page.isLoading = false;
	}
}
