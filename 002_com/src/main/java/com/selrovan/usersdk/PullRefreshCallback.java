/*
 * Finishes a pull-to-refresh by calling onRefreshComplete on the list in every case. A non-empty
 * result is passed to the page with the flag true, and the footer is then removed or restored to
 * match reachedEnd.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class PullRefreshCallback implements ActiveCallback {
	private PullRefreshListener parent;

	PullRefreshCallback(PullRefreshListener pullrefreshlistener) {
		this.parent = pullrefreshlistener;
	}

	@Override
	public final void onActivesLoaded(ResponseActive respactive, String s) {
		// Every result ends the refresh; only a non-empty one calls onActivesLoaded with true.
		if (respactive.actives != null && respactive.actives.size() > 0) {
			parent.page.listView.onRefreshComplete();
			FragCenterActivePage.onActivesLoaded(parent.page, s, true);
			if (parent.page.reachedEnd) {
				parent.page.listView.removeFooterView(parent.page.footerView);
			} else if (parent.page.listView.getFooterViewsCount() == 0) {
				parent.page.listView.addFooterView(parent.page.footerView);
			}
		} else {
			parent.page.listView.onRefreshComplete();
		}
	}

	@Override
	public final void onLoadFailed() {
		parent.page.listView.onRefreshComplete();
	}
}
