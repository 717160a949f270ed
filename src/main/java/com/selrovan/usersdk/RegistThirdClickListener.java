/*
 * Forwards each click to requestCaptcha on the held FragRegist fragment, whatever view was
 * clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistThirdClickListener implements View.OnClickListener {
    private FragRegist fragment;

    RegistThirdClickListener(FragRegist fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestCaptcha();
    }

}
