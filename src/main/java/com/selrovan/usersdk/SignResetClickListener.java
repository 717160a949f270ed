/*
 * Each click returns the fragment to panel 0 through showPanel, whatever view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignResetClickListener implements View.OnClickListener {
    private FragSign2 fragment;

    SignResetClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    public final void onClick(View v) {
        fragment.showPanel(0);
    }
}
