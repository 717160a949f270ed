/*
 * Handles the pull-to-refresh result, and the refresh indicator is always ended. A non-empty
 * result is cached under "yyh_applist" and applied with the flag true. The footer is then matched
 * to the new state: removed when the page reports reachedEnd, or added back when it is missing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class RefreshCallback implements AppListCallback {
	
		private PageRefreshListener parent;
		RefreshCallback(PageRefreshListener parent) {
			this.parent = parent;
		}
		@Override
		public void onSuccess(ResponseApp app, String content) {
			// Empty results end the refresh and return here, before the cache write.
			if (app.apps == null || app.apps.size() <= 0) {
				parent.page.listView.onRefreshComplete();
				return;
			}
			Log.info("yyh_account", "refresh app lists");
			
			SecureStore.putString2("yyh_applist", content);
			parent.page.listView.onRefreshComplete();
			parent.page.applyResponse(content, true);
			
			if (parent.page.reachedEnd) {
				parent.page.listView.removeFooterView(parent.page.footerView);
			} else if (parent.page.listView.getFooterViewsCount() == 0) {
				parent.page.listView.addFooterView(parent.page.footerView);
			}
		}
		@Override
		public void onFailure() {
			parent.page.listView.onRefreshComplete();
		}
	}
