/*
 * Handles a load-more reply. On success it clears hasLoaded and merges the raw response into the
 * page with the same false flag the first load uses. It also drops the footer once allLoaded is
 * set. Both outcomes restore the 'load more' label and re-enable the button, undoing what
 * LoadMoreClickListener2 did.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class LoadMoreCallback2 implements ActiveResultCallback {
	final LoadMoreClickListener2 outer;

	LoadMoreCallback2(LoadMoreClickListener2 loadMoreClickListener) {
		outer = loadMoreClickListener;
	}

	@Override
	public final void doWhenSuccess(
			ResponseActive responseActive, String data) {
		outer.page.hasLoaded = false;
		FragCenterActivePage.onActivesLoaded(outer.page, data, false);
		if (outer.page.allLoaded) {
			outer.page.listView.removeFooterView(outer.page.footerView);
		}
		outer.page.loadMoreButton.setText("加载更多");
		outer.page.loadMoreButton.setEnabled(true);
	}

	@Override
	public final void doWhenFailed() {
		outer.page.hasLoaded = false;
		outer.page.loadMoreButton.setText("加载更多");
		outer.page.loadMoreButton.setEnabled(true);
	}
}
