package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 账号类型为4的监听
 * 
 */
final class AccountType4ClickListener implements OnClickListener {

	private YYHToolBar toolBar;

	AccountType4ClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View v) {
		// Opens the account center with type 4, then toggles the bar when autoUnfold is set.
		AccountManager.startAccountCenter(this.toolBar.activity,
				this.toolBar.orientation, this.toolBar.unfoldOnStart, 4,
				this.toolBar.mListener);
		this.toolBar.unfoldIfAuto();
	}

}
