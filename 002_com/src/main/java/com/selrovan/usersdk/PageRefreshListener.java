/*
 * Pull-to-refresh handler: it asks for the first 10 entries, starting at 0, and lets
 * RefreshCallback apply them.
 */
package com.selrovan.usersdk;

final class PageRefreshListener implements ZCListView.OnRefreshListener {
		FragCenterMainFeaturePage page;
		PageRefreshListener(FragCenterMainFeaturePage page) {
			this.page = page;
		}
		@Override
		public void onRefresh() {
			UserSdkManager sdkm = UserSdkManager.getInstance(page.getActivity(), null);
			sdkm.requestTips(0, 10, new RefreshCallback(this));
		}
		
	}
