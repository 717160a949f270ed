/*
 * A scroll listener whose state-change and scroll callbacks both do nothing.
 */
package com.selrovan.usersdk;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class NoOpScrollListener implements OnScrollListener {
	NoOpScrollListener() {
	}

	public void onScrollStateChanged(AbsListView absListView, int i) {
	}

	public void onScroll(AbsListView absListView, int i, int j, int k) {
	}
}
