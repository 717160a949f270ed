/*
 * On click, opens the account center from the toolbar's settings with index 2. It then calls
 * unfoldIfAuto and logs an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 工具条菜单点击事件：锦囊 */
final class WalletClickListener implements OnClickListener {
	private YYHToolBar toolBar;

	WalletClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, toolBar.orientation, toolBar.unfoldOnStart, 2, toolBar.mListener);
		toolBar.unfoldIfAuto();
		LYPlatformAnalytics.onEvent("点击锦囊", null);
	}
}
