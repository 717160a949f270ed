/*
 * Opens the RenrenAuthHelper login dialog on the fragment's activity. A new ThirdAuthCallback
 * passes a completed result to FragSign2.renrenLogin.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the AuthDialogManagerThree dialog; its result goes to handleThirdAuthResult.
 */
final class ThirdAuthClickListener implements OnClickListener {
    final FragSign2 fragment;

    ThirdAuthClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        RenrenAuthHelper.getInstance().showLogin(
                fragment.getActivity(), new ThirdAuthCallback(this));

    }
}
