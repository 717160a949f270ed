/*
 * Handles the initial app-list load. A non-empty result is cached under "yyh_applist", applied
 * with the flag false and shown. An empty or null list leaves the page untouched. A failure ends
 * the refresh indicator and clears isLoading.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class PageListCallback implements AppListCallback {
	
		private FragCenterMainFeaturePage page;
		PageListCallback(FragCenterMainFeaturePage page) {
			this.page = page;
		}
		@Override
		public void onAppsLoaded(ResponseApp app, String content) {
			if (app.apps != null && app.apps.size() > 0) {
				SecureStore.putString2("yyh_applist", content);
				page.applyResponse(content, false);
				page.showList();
			}
		}
		@Override
		public void doWhenFailed() {
			page.listView.onRefreshComplete();
			page.isLoading = false;
		}
		
	}
