/*
 * On a footer tap, requests activities starting at page.nextStart. The button is disabled with a
 * loading label until LoadMoreCallback re-enables it, and nothing is sent once allLoaded is set.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LoadMoreClickListener implements OnClickListener {
	
	FragCenterActivePage page;

	LoadMoreClickListener(FragCenterActivePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (page.allLoaded) {
			return;
		} else {
			page.moreButton.setText("加载中...");
			page.moreButton.setEnabled(false);
			AccountController.init(page.getActivity(), null).getAppsPage(page.nextStart, new LoadMoreCallback(this));
		}
	}

}
