/*
 * Handles the first load of the activity page. A non-empty result goes to page.onActivesLoaded
 * with false and the list is shown. An empty or missing list shows the loading layout with a
 * no-activities text. That case and failure both stop the refresh indicator and clear
 * page.loading.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

import com.selrovan.model.ResponseActive;

final class ActivePageLoadCallback implements ActiveResultCallback {
	
	private FragCenterActivePage page;
	
	ActivePageLoadCallback(FragCenterActivePage page) {
		this.page = page;
	}
	
	@Override
	public final void doWhenFailed() {
		page.listView.onRefreshComplete();
		page.loading = false;
	}

	@Override
	public final void onActiveLoaded(ResponseActive res, String text) {
		if (res.actives != null && res.actives.size()>0) {
			page.onActivesLoaded(text, false);
			page.showList();
		} else {
			page.loadingLayout.setVisibility(View.VISIBLE);
			TextView tv = (TextView) page.loadingLayout.findViewById(Res.getResourceId("id", "yyh_center_active_loading_text"));
			tv.setText("暂无活动");
			page.listView.onRefreshComplete();
			page.loading = false;
		}
	}

}
