/*
 * Forwards each click to skipBindPhone on the held FragRegist fragment; the clicked view is not
 * used.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistSecondClickListener implements View.OnClickListener {
    private FragRegist fragment;

    RegistSecondClickListener(FragRegist fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.skipBindPhone();
    }

}
