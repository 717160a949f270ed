/*
 * Switches the account center to a fixed top tab on click. It first updates the tab state with
 * true, then moves the pager.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/** 顶部TAB的点击事件监听器 */
final class TabClickListener2 implements OnClickListener {
	private YYHAccountCenter accountCenter;
	private final int tabIndex;

	TabClickListener2(YYHAccountCenter accountCenter, int tabIndex) {
		this.accountCenter = accountCenter;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View v) {
		accountCenter.updateCurrentTab(tabIndex, true);
		// Moving the pager also fires TabPageChangeListener.onPageSelected, which calls
		// updateCurrentTab again with false.
		accountCenter.pager.setCurrentItem(tabIndex);
	}
}
