/*
 * Opens the WeiboAuthHelper login dialog on the fragment's activity. A new AuthDialogCallback
 * passes a completed result to FragSign2.weiboLogin.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the AuthHelper dialog; its result goes to handleFirstAuthResult.
 */
final class AuthDialogClickListener implements OnClickListener {
    final FragSign2 fragment;

    AuthDialogClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        WeiboAuthHelper.getInstance().showLogin(fragment.getActivity(),
                new AuthDialogCallback(this));
    }
}
