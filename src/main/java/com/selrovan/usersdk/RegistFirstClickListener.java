/*
 * Forwards each click to register on the held FragRegist fragment, whichever view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistFirstClickListener implements View.OnClickListener {
    private FragRegist fragment;

    RegistFirstClickListener(FragRegist fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.register();
    }

}
