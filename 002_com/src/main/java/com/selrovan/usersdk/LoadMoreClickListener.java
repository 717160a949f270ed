/*
 * Loads the next page of activities when the more button is clicked, unless reachedEnd is set.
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
	public final void onClick(View view) {
		if (this.page.reachedEnd)
			return;
		page.moreButton.setText("加载中...");
		// Disabling the button blocks repeat clicks; both LoadMoreCallback2 paths enable it again.
		page.moreButton.setEnabled(false);
		UserSdkManager.getInstance(page.getActivity(), null).requestTips(
				page.nextPage, 10, new LoadMoreCallback2(this));
	}
}
