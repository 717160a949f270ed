/*
 * Keeps the account center's tab cursor and data in step with the pager. Scrolling moves the
 * cursor by pixel offset. Selecting a page updates the tab with false and, for positions 4 and 1,
 * asks that page to load.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/** 中央PAGER的切屏监听器 */
final class TabPageChangeListener implements OnPageChangeListener {
	private YYHAccountCenter accountCenter;

	TabPageChangeListener(YYHAccountCenter accountCenter) {
		this.accountCenter = accountCenter;
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		YYHAccountCenter.moveCursor(accountCenter, position, positionOffsetPixels);
	}

	public final void onPageSelected(int position) {
		accountCenter.updateCurrentTab(position, false);
		Log.d("yyh", position+"");
		// Position 4 loads the feature page; position 1 loads more into the activity page.
		if (position==4){
			accountCenter.mainFeaturePage.scheduleLoad();
		}
		if (position==1){
			accountCenter.activePage.scheduleLoadMore();
		}
	}

	public final void onPageScrollStateChanged(int state) {

	}

}
