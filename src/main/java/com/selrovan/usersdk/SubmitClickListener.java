package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SubmitClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	SubmitClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View v) {
		// Delegates to the page's static bindPhone with this listener's page.
		FragCenterFirstPage.bindPhone(page);
	}
}
