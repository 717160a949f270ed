/*
 * Keeps the account center's tab indicator in step with its ViewPager: scrolling moves the cursor,
 * and a selected page updates the current tab.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager;

/**
 * 页面切换回调，指示标签同时切换
 *
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	private YYHAccountCenterActivity activity;
	
	PageChangeListener(YYHAccountCenterActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Passes the pixel offset, not the fractional positionOffset, to moveCursor.
		activity.moveCursor(position, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		// false marks a swipe-driven change, unlike AccountCenterTabClickListener's true.
		activity.updateCurrentTab(position, false);
	}
}
