/*
 * On click, opens the account center with index 1 and clears the toolbar badge count. It then
 * calls unfoldIfAuto and logs an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 工具条菜单点击事件：活动 */
final class ActivityClickListener implements OnClickListener {
	private YYHToolBar toolBar;

	ActivityClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, toolBar.orientation, toolBar.unfoldOnStart, 1, toolBar.mListener);
		toolBar.badgeCount = 0;
		toolBar.unfoldIfAuto();
		LYPlatformAnalytics.onEvent("点击活动", null);
	}
}
