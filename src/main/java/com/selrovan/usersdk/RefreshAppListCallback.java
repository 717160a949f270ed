/*
 * Completes a pull-to-refresh of the feature page. A non-empty result is cached under yyh_applist
 * and applied with true, and then the footer is shown or removed according to isLastPage. Empty
 * results and failures only stop the refresh indicator and leave the current list in place.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class RefreshAppListCallback implements AppListCallback {
	final RefreshAllAppsListener refreshListener;

	RefreshAppListCallback(RefreshAllAppsListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public final void onAppsLoaded(ResponseApp response, String jsonStr) {
		if(response.apps!=null&&response.apps.size()>0){
			Logger.info("yyh_account", "refresh app lists");
			PreferenceStore.putString("yyh_applist", jsonStr);
			refreshListener.page.listView.onRefreshComplete();
			refreshListener.page.applyResponse(jsonStr, true);

			if (refreshListener.page.isLastPage) {
				refreshListener.page.listView.removeFooterView(refreshListener.page.footerView);
			} else {
				// Adds the footer only when none is present, so repeated refreshes never stack two
				// load-more footers.
				if (refreshListener.page.listView.getFooterViewsCount() == 0) {
					refreshListener.page.listView.addFooterView(refreshListener.page.footerView);
				} 
			}
		} else {
			refreshListener.page.listView.onRefreshComplete();
		}
		
	}
	@Override
	public final void doWhenFailed() {
		refreshListener.page.listView.onRefreshComplete();
	}
}
