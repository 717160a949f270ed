package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountType1ClickListener implements OnClickListener{

	private YYHToolBar toolBar;
	
	AccountType1ClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the account center with type 1, then toggles the bar when autoUnfold is set.
		AccountManager.startAccountCenter(
				this.toolBar.activity,
				this.toolBar.orientation, 
				this.toolBar.unfoldOnStart, 
				1, 
				this.toolBar.mListener
		);
		// Unlike the other types, this also clears badgeCount.
		this.toolBar.badgeCount = 0;
		this.toolBar.unfoldIfAuto();
	}

}
