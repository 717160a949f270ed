package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ViewModeClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	ViewModeClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View arg0) {
		// Click handler that calls toggleSection on the owning page with 0.
		FragCenterFirstPage.toggleSection(page, 0);
	}
}
