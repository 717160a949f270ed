/*
 * Finishes a pull-to-refresh request. Every path ends the list's refresh state, so the header
 * never stays in its refreshing look.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class PullRefreshLoadCallback implements AppListCallback {
	private PullRefreshListener owner;

	PullRefreshLoadCallback(PullRefreshListener l) {
		this.owner = l;
	}
	@Override public final void doWhenFailed() {
		owner.page.listView.onRefreshComplete();
	}

	@Override
	public final void onAppsLoaded(final ResponseApp result, final String content) {
			// Only a non-empty list replaces the cached yyh_applist copy and is applied with true,
			// where MainFeatureLoadCallback passes false.
			if (result.apps != null && result.apps.size() > 0) {
				Log.d("yyh_account", "refresh app lists");
				PreferenceStore.putString("yyh_applist", content);
				owner.page.listView.onRefreshComplete();
				owner.page.applyResponse(content, true);
				if (owner.page.isLastPage) {
					owner.page.listView.removeFooterView(owner.page.footerView);
				} else {
					// The footer count check keeps repeated refreshes from adding the footer
					// twice.
					if (owner.page.listView.getFooterViewsCount()==0) owner.page.listView
							.addFooterView(owner.page.footerView);
				}
			} else {
				owner.page.listView.onRefreshComplete();
			}
	}
}
