package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ResetClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	ResetClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View arg0) {
		// Delegates to the page's static changePassword with this listener's page.
		FragCenterFirstPage.changePassword(page);
	}
}
