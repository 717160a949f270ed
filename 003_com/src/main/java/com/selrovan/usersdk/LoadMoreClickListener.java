/*
 * Handles the load-more button. Clicks are ignored while a request is pending or once everything
 * is loaded. Otherwise the button is disabled and the next 10 apps are requested from
 * page.nextStart, and LoadMoreCallback re-enables the button afterwards.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LoadMoreClickListener implements OnClickListener {
	final FragCenterMainFeaturePage page;

	LoadMoreClickListener(FragCenterMainFeaturePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (page.hasPendingLoad) {
			return;
		}

		if (page.allLoaded) {
			return;
		}

		page.getMoreButton.setText("加载中...");
		page.getMoreButton.setEnabled(false);
		
		UserSdkManager.getInstance(page.getActivity(), null).sendGetAllAppsRequests(page.nextStart, 10, 
				new LoadMoreCallback(this));
	}

}
