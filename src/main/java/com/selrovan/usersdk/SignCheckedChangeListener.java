/*
 * On every toggle, applies the check box state to the fragment's password visibility and stores
 * the same value under the "yyh_show_psw" preference.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;

final class SignCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private FragSign2 fragment;

    SignCheckedChangeListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setPswVisible(isChecked);
        PreferenceStore.putBoolean("yyh_show_psw", isChecked);
    }

}
