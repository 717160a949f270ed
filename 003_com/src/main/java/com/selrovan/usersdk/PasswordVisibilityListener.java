/*
 * Handles the show-password toggle: the fragment shows or hides the password to match, and the new
 * state is written under the key yyh_show_psw through PasswordEncoder.putBoolean.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {

    final FragSign2 fragment;

    PasswordVisibilityListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setPasswordVisible(isChecked);
        PasswordEncoder.putBoolean("yyh_show_psw", isChecked);
    }
}
