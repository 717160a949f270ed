/*
 * Passes the next page of activities to page.onActivesLoaded with false and restores the footer
 * button. Once the page reports allLoaded, the footer holding that button is removed. A failure
 * only re-enables the button.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class LoadMoreCallback implements ActiveResultCallback {
	
	private LoadMoreClickListener listener;

	LoadMoreCallback(LoadMoreClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void doWhenFailed() {
		listener.page.moreButton.setText("加载更多");
		listener.page.moreButton.setEnabled(true);
	}

	@Override
	public final void onActiveLoaded(ResponseActive res, String text) {
		listener.page.onActivesLoaded(text, false);
		if (listener.page.allLoaded) {
			listener.page.listView.removeFooterView(listener.page.footerView);
		}
		listener.page.moreButton.setText("加载更多");
		listener.page.moreButton.setEnabled(true);
	}

}
