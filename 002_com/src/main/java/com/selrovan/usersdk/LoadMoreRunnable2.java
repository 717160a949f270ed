/*
 * When run, it requests 10 entries starting at page.nextStart through UserSdkManager, and
 * LoadMoreCallback handles the result.
 */
package com.selrovan.usersdk;

final class LoadMoreRunnable2 implements Runnable {
		AppListAdapter adapter;

		LoadMoreRunnable2(AppListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void run() {
			UserSdkManager um = UserSdkManager.getInstance(adapter.page.getActivity(), null);
			um.requestTips(adapter.page.nextStart, 10,
					new LoadMoreCallback(this));
		}
	}
