package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ToggleClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	ToggleClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View paramView) {
		// Delegates to the page's static requestCaptcha with this listener's page.
		FragCenterFirstPage.requestCaptcha(page);
	}
}
