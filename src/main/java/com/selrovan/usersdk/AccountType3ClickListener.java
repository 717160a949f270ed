package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountType3ClickListener implements OnClickListener{
	
	private YYHToolBar toolBar;
	
	AccountType3ClickListener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View v) {
		// Opens the account center with type 3, then toggles the bar when autoUnfold is set.
		AccountManager.startAccountCenter(
				this.toolBar.activity,
				this.toolBar.orientation, 
				this.toolBar.unfoldOnStart, 
				3, 
				this.toolBar.mListener
		);
		this.toolBar.unfoldIfAuto();
	}

}
