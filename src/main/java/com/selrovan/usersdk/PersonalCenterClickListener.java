/*
 * On click, opens the account center from the toolbar's settings with index 0. It then calls
 * unfoldIfAuto and logs an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 工具条菜单点击事件：个人中心 */
final class PersonalCenterClickListener implements OnClickListener {
	private YYHToolBar toolBar;

	PersonalCenterClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, toolBar.orientation, toolBar.unfoldOnStart, 0, toolBar.mListener);
		toolBar.unfoldIfAuto();
		LYPlatformAnalytics.onEvent("点击个人中心", null);
		
	}
}
