/*
 * Handles a pull-to-refresh reply for the activity list. The refresh indicator is stopped first on
 * every outcome. Only a non-empty list is passed to onActivesLoaded, with the flag set to true.
 * The footer is then removed once allLoaded is set, or added back when missing; the count check
 * stops it from being added twice.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class ActiveRefreshCallback implements ActiveResultCallback {
	final ActiveRefreshListener outer;

	ActiveRefreshCallback(ActiveRefreshListener activeRefreshListener) {
		outer = activeRefreshListener;
	}

	@Override
	public final void onActiveLoaded(ResponseActive responseActive,
			String data) {
		outer.page.listView.onRefreshComplete();
		if (responseActive.actives != null) {
			int size = responseActive.actives.size();
			if (size > 0) {
				outer.page.onActivesLoaded(data, true);
				if (outer.page.allLoaded) {
					outer.page.listView.removeFooterView(outer.page.footerView);
				} else if (outer.page.listView.getFooterViewsCount() == 0) {
					outer.page.listView.addFooterView(outer.page.footerView);
				}
			}
		}
	}

	@Override
	public final void doWhenFailed() {
		outer.page.listView.onRefreshComplete();
	}
}
