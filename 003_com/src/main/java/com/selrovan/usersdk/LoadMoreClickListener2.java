/*
 * Requests the next batch of 10 activities from page.nextStart when the load-more footer is
 * clicked, unless hasLoaded or allLoaded is set. The button is disabled and shows a loading label
 * until LoadMoreCallback2 re-enables it, so repeat clicks send nothing.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LoadMoreClickListener2 implements
		View.OnClickListener {
	final FragCenterActivePage page;

	LoadMoreClickListener2(FragCenterActivePage fragCenterActivePage) {
		page = fragCenterActivePage;
	}

	@Override
	public final void onClick(View view) {
		if (!page.hasLoaded && !page.allLoaded) {
			page.loadMoreButton.setText("加载中...");
			page.loadMoreButton.setEnabled(false);
			UserSdkManager instance = UserSdkManager.getInstance(page.getActivity(), null);
			instance.sendGetActiveList(page.nextStart, 10, new LoadMoreCallback2(this));
		}
	}
}
