package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that calls toggleSection on the owning first page with 3.
 */
final class PageSwitchClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	PageSwitchClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View v) {
		System.out.println("asdfasdf");
		FragCenterFirstPage.toggleSection(page, 3);
	}
}
