package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 帐号类型为2的监听过程
 * 
 */
final class AccountType2ClickListener implements OnClickListener{

	private YYHToolBar toolBar;
	
	AccountType2ClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the account center with type 2, then toggles the bar when autoUnfold is set.
		AccountManager.startAccountCenter(
				this.toolBar.activity,
				this.toolBar.orientation, 
				this.toolBar.unfoldOnStart, 
				2, 
				this.toolBar.mListener
		);
		this.toolBar.unfoldIfAuto();
	}

}
