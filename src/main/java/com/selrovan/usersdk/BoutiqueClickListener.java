/*
 * On click, opens the account center from the toolbar's settings with index 4. It then calls
 * unfoldIfAuto and logs an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 工具条菜单点击事件：精品 */
final class BoutiqueClickListener implements OnClickListener {
	private YYHToolBar toolBar;

	BoutiqueClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, toolBar.orientation, toolBar.unfoldOnStart, 4, toolBar.mListener);
		toolBar.unfoldIfAuto();
		LYPlatformAnalytics.onEvent("点击精品", null);
		
	}
}
