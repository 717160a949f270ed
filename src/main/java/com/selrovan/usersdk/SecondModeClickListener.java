package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SecondModeClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	SecondModeClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View v) {
		// Click handler that calls toggleSection on the owning page with 2.
		FragCenterFirstPage.toggleSection(page, 2);
	}
}
