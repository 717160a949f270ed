/*
 * Handles the first activity-list load for the page. A reply with at least one activity is merged
 * into the page and the list is shown. A null or empty list instead keeps the loading panel
 * visible with the text 'no activities'. Empty, null and failed replies all end the
 * pull-to-refresh indicator and clear page.loading; a failure leaves the panel's text as it was.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

import com.selrovan.model.ResponseActive;

final class ActiveLoadCallback implements ActiveResultCallback {
	final FragCenterActivePage page;

	ActiveLoadCallback(FragCenterActivePage fragCenterActivePage) {
		page = fragCenterActivePage;
	}

	@Override
	public final void onActiveLoaded(ResponseActive responseActive,
			String data) {
		if (responseActive.actives != null) {
			int size = responseActive.actives.size();
			if (size > 0) {
				page.onActivesLoaded(data, false);
				page.showList();
				return;
			} else {
				page.loadingLayout.setVisibility(View.VISIBLE);
				TextView textView = (TextView) page.loadingLayout
						.findViewById(Res.getResourceId("id", "yyh_center_active_loading_text"));
				textView.setText("暂无活动");
				page.listView.onRefreshComplete();
				page.loading = false;
				return;
			}
		} else {
			page.loadingLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) page.loadingLayout
					.findViewById(Res.getResourceId("id", "yyh_center_active_loading_text"));
			textView.setText("暂无活动");
			page.listView.onRefreshComplete();
			page.loading = false;
			return;
		}
	}

	@Override
	public final void doWhenFailed() {
		page.listView.onRefreshComplete();
		page.loading = false;
	}
}
