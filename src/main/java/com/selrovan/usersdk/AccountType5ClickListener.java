package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 账号类型为5的情况下，按钮的监听
 *
 */
final class AccountType5ClickListener implements OnClickListener {

	private YYHToolBar toolBar;

	AccountType5ClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View v) {
		// Opens the account center with type 5, then toggles the bar when autoUnfold is set.
		AccountManager.startAccountCenter(this.toolBar.activity,
				this.toolBar.orientation, this.toolBar.unfoldOnStart, 5,
				this.toolBar.mListener);
		this.toolBar.unfoldIfAuto();
	}

}
