/*
 * Handles a pull-to-refresh reload. Every path ends the refresh animation. A non-empty result goes
 * to page.onActivesLoaded with true, after which the footer is removed if everything has loaded,
 * or added back if the list has none. An empty result leaves the current rows in place.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class RefreshCallback implements ActiveResultCallback {
	
	private PullRefreshListener2 listener;
	
	RefreshCallback(PullRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void doWhenFailed() {
		listener.page.listView.onRefreshComplete();
	}

	@Override
	public final void onActiveLoaded(ResponseActive res, String text) {
		if (res.actives != null && res.actives.size()>0) {
			listener.page.listView.onRefreshComplete();
			listener.page.onActivesLoaded(text, true);
			if (listener.page.allLoaded) {
				listener.page.listView.removeFooterView(listener.page.footerView);
			} else {
				int viewCount = listener.page.listView.getFooterViewsCount();
				// The count check keeps the same footer from being added twice.
				if (viewCount == 0) {
					listener.page.listView.addFooterView(listener.page.footerView);
				}
			}
		} else {
			listener.page.listView.onRefreshComplete();
		}
	}

}
