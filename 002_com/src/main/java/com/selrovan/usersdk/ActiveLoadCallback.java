/*
 * Handles the result of loading the activity list. An empty or missing list shows the loading
 * layout with a no-activities message, and a non-empty one is handed to the page before the list
 * is shown. A failure calls onRefreshComplete on the list and clears loading.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

import com.selrovan.model.ResponseActive;

final class ActiveLoadCallback implements ActiveCallback {
	private FragCenterActivePage page;

	ActiveLoadCallback(FragCenterActivePage page) {
		this.page = page;
	}

	@Override
	public final void onActivesLoaded(ResponseActive respactive, String s) {
		if (respactive.actives == null || respactive.actives.size() <= 0) {
			page.loadingLayout.setVisibility(View.VISIBLE);
			TextView textview = ((TextView) page.loadingLayout
					.findViewById(Res.getResourceId("id",
							"yyh_center_active_loading_text")));
			textview.setText("暂无活动");
		} else {
			// PullRefreshCallback passes true here, while this path and LoadMoreCallback2 pass
			// false.
			FragCenterActivePage.onActivesLoaded(page, s, false);
			FragCenterActivePage.showList(page);
		}
	}

	@Override
	public final void onLoadFailed() {
		page.listView.onRefreshComplete();
		page.loading = false;
	}
}
