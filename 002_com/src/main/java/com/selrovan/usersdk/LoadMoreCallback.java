/*
 * Handles a load-more request. needRefresh is cleared on both success and failure. On success the
 * content is applied with the flag false, where a pull refresh passes true. The footer is removed
 * once the page reports reachedEnd.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class LoadMoreCallback implements AppListCallback {
		private LoadMoreRunnable2 parent;

		LoadMoreCallback(LoadMoreRunnable2 adapter) {
			this.parent = adapter;
		}

		@Override
		public void onSuccess(ResponseApp app, String content) {
			parent.adapter.page.needRefresh = false;
			parent.adapter.page.applyResponse(content, false);
			if (parent.adapter.page.reachedEnd) {
				parent.adapter.page.listView.removeFooterView(parent.adapter.page.footerView);
			}
		}

		@Override
		public void onFailure() {
			parent.adapter.page.needRefresh = false;
		}
	}
