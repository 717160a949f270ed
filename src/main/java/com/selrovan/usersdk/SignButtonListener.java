/*
 * On click, asks the FragSign2 fragment to show its retrievePswTab panel. The tab field is read at
 * click time, not when the listener is created.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SignButtonListener implements OnClickListener {
    private FragSign2 fragment;


    SignButtonListener(FragSign2 fragSign) {
        this.fragment = fragSign;
    }

    @Override
    public final void onClick(View v) {
        fragment.showPanel(fragment.retrievePswTab);
    }
}
