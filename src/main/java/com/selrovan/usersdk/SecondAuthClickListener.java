/*
 * Opens the QqAuthHelper login dialog on the fragment's activity. A new SecondAuthCallback passes
 * a completed result to FragSign2.qqLogin.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the AuthDialogManagerTwo dialog; its result goes to handleSecondAuthResult.
 */
final class SecondAuthClickListener implements OnClickListener {
    final FragSign2 fragment;

    SecondAuthClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        QqAuthHelper.getInstance().showLogin(
                fragment.getActivity(), new SecondAuthCallback(this));
    }
}
