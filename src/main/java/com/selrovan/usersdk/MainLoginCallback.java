/*
 * Login callback for the main activity's login button: a successful login replaces the activity's
 * toolbar with a newly built one and shows it, and every outcome finishes the login activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

final class MainLoginCallback extends CallBackListener {
    MainLoginClickListener parent;

    MainLoginCallback(MainLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoginSuccess(Activity loginActivity, Account account) {
        // The old toolbar is hidden before its field is overwritten, so it does not stay on screen
        // beside the new one.
        if (this.parent.activity.toolBar != null) {
            this.parent.activity.toolBar.hide();
        }

        this.parent.activity.toolBar = YYHToolBar.getInstance(this.parent.activity, 2, 0, 1, false, new AccountCenterCallback(this), true, new NoOpenShopListener(), true);
        this.parent.activity.toolBar.show();
        loginActivity.finish();
    }

    @Override
    public final void onLoginError(Activity loginActivity, LoginErrorMsg errorMsg) {
        loginActivity.finish();
    }

    @Override
    public final void onError(Activity loginActivity, ErrorMsg errorMsg) {
        loginActivity.finish();
    }
}
