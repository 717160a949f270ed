/*
 * Scroll listener whose callbacks and constructor all have empty bodies, so attaching it adds no
 * scroll behaviour.
 */
package com.selrovan.usersdk;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {

	ScrollListener(FragCenterPay pay) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

}
