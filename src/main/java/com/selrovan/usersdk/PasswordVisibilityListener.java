/*
 * Applies the checkbox state to the page's password visibility and stores it under the
 * yyh_show_psw preference key.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {
	private FragCenterFirstPage page;

	PasswordVisibilityListener(FragCenterFirstPage p) {
		this.page = p;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		page.setPasswordVisible(arg1);
		PreferenceStore.putBoolean("yyh_show_psw", arg1);
	}
}
