/*
 * Applies the show-password checkbox to the fragment's password field at once and saves the choice
 * in SecureStore under "yyh_show_psw", so both change together on each toggle.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class FragSignShowPswListener implements OnCheckedChangeListener {
    private FragSign2 fragment;

    FragSignShowPswListener(FragSign2 arg) {
        this.fragment = arg;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.setPswVisible(isChecked);
        SecureStore.putBoolean2("yyh_show_psw", isChecked);
    }
}
