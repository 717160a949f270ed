/*
 * Opens the account center with type 0, using the tool bar's activity, orientation, unfold setting
 * and listener, then calls unfoldIfAuto on the tool bar.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 工具条里面的账号按钮监听
 * 
 */
final class ToolBarAccountClickListener implements OnClickListener {

	private YYHToolBar toolBar;

	ToolBarAccountClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View v) {
		AccountManager.startAccountCenter(this.toolBar.activity,
				this.toolBar.orientation, this.toolBar.unfoldOnStart, 0,
				this.toolBar.mListener);
		this.toolBar.unfoldIfAuto();
	}

}
