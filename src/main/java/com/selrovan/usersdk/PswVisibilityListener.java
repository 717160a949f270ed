/*
 * Checked-change listener that applies the new state to the page's password visibility, then
 * stores it under the key yyh_show_psw through PreferenceStore.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PswVisibilityListener implements OnCheckedChangeListener {
    final FragCenterFirstPage page;
	
	PswVisibilityListener(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		page.setPasswordVisible(isChecked);
		PreferenceStore.putBoolean("yyh_show_psw", isChecked);
	}

}
