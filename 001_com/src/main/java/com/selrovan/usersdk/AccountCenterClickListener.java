/*
 * Click handler that opens the account center for the toolbar's mActivity, passing 0 as the second
 * argument.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountCenterClickListener implements OnClickListener {
	private YYHToolBar toolBar;

	AccountCenterClickListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void onClick(View v) {
		AccountManager.openYYHAccountCenter(this.toolBar.mActivity, 0);
	}
}
