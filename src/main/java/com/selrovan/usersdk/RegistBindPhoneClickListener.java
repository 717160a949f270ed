/*
 * Forwards each click to sendBindPhoneRequest on the held FragRegist fragment; the clicked view is
 * not used.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistBindPhoneClickListener implements View.OnClickListener {
    private FragRegist fragment;

    RegistBindPhoneClickListener(FragRegist fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.sendBindPhoneRequest();
    }

}
