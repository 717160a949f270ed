/*
 * Click handler that asks the first account page to show area 1 for the original-phone input
 * field, passing true.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FirstPageClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	FirstPageClickListener(FragCenterFirstPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.showArea(1, page.originalPhoneInput, true);
	}

}
