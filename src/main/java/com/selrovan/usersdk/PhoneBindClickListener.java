/*
 * On click, routes the user by phone state: without a usable phone number it opens section 1,
 * otherwise section 4.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class PhoneBindClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	PhoneBindClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View v) {
		// Only an 11-character phone counts as bound. A 10-digit or empty phone sets initFlag,
		// which LoginSuccessCallback later clears.
		if (TextUtils.isEmpty(AccountManager.getCurrentUser().phone) || (AccountManager.getCurrentUser().phone.length() != 11)) {
			page.initFlag = true;
		} else {
			page.initFlag = false;
		}
		if (page.initFlag) {
			FragCenterFirstPage.toggleSection(page, 1);
		} else {
			FragCenterFirstPage.toggleSection(page, 4);
		}
	}
}
