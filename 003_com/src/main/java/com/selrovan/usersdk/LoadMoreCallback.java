/*
 * Finishes a load-more request for the feature page. On success the JSON goes to
 * page.applyAppResponse with false, and the footer is removed once allLoaded is set. On either
 * outcome the pending flag is cleared and the button is restored, so another load can start.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class LoadMoreCallback implements ResponseCallback {
	final LoadMoreClickListener clickListener;

	LoadMoreCallback(LoadMoreClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void doWhenSuccess(ResponseApp response, String jsonStr) {
		// Lifting the guard first lets LoadMoreClickListener accept the next click.
		clickListener.page.hasPendingLoad = false;
		clickListener.page.applyAppResponse(jsonStr, false);
		if (clickListener.page.allLoaded) {
			clickListener.page.listView.removeFooterView(clickListener.page.footerView);
		}
		clickListener.page.getMoreButton.setText("加载更多");
		clickListener.page.getMoreButton.setEnabled(true);
	}

	@Override
	public final void doWhenFailed() {
		clickListener.page.hasPendingLoad = false;
		clickListener.page.getMoreButton.setText("加载更多");
		clickListener.page.getMoreButton.setEnabled(true);
	}
}
