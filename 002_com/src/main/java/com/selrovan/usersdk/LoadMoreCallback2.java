/*
 * Finishes a load-more request. On success it clears pendingRefresh, hands the response to the
 * page, drops the footer once reachedEnd is set and re-enables the more button. On failure it only
 * clears pendingRefresh and re-enables the button.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class LoadMoreCallback2 implements ActiveCallback {
	private LoadMoreClickListener parent;

	LoadMoreCallback2(LoadMoreClickListener loadmoreclicklistener) {
		this.parent = loadmoreclicklistener;
	}

	@Override
	public final void onActivesLoaded(ResponseActive respactive, String s) {
		parent.page.pendingRefresh = false;
		FragCenterActivePage.onActivesLoaded(parent.page, s, false);
		// reachedEnd is read after onActivesLoaded has handled this response.
		if (parent.page.reachedEnd)
			parent.page.listView.removeFooterView(parent.page.footerView);
		parent.page.moreButton.setText("加载更多");
		parent.page.moreButton.setEnabled(true);
	}

	@Override
	public final void onLoadFailed() {
		parent.page.pendingRefresh = false;
		parent.page.moreButton.setText("加载更多");
		parent.page.moreButton.setEnabled(true);
	}
}
