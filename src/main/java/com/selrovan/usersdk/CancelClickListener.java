package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	CancelClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View arg0) {
		// Delegates to the page's static bindQq with this listener's page.
		FragCenterFirstPage.bindQq(page);
	}
}
