package com.selrovan.usersdk;

/**
 * Wraps loadData on the page so it can be posted and run later.
 */
final class PageLoadRunnable implements Runnable {

		private FragCenterMainFeaturePage page;
		PageLoadRunnable(FragCenterMainFeaturePage page) {
			this.page = page;
		}
		@Override
		public void run() {
			page.loadData();
		}
		
	}
