package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 主页点击标签回调实现
 */
final class AccountCenterTabClickListener implements OnClickListener {
	
    private final int tabIndex;
	private YYHAccountCenterActivity activity;
	
	AccountCenterTabClickListener(YYHAccountCenterActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	public void onClick(View v) {
		// true marks a tap; PageChangeListener reports swipes with false.
		activity.updateCurrentTab(tabIndex, true);
		activity.pager.setCurrentItem(tabIndex);
	}
	
}
