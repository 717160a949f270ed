/*
 * Login listener tied to a LoginActivityHolder: on completion it passes the bundle's access_token
 * and expires_in strings to onWeiboAuthorized for the holder's activity, and every other outcome
 * is ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class HolderLoginCompleteListener implements AuthLoginListener {
    private LoginActivityHolder holder;

    HolderLoginCompleteListener(LoginActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onException(String message) {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onComplete(Bundle bundle) {
        YYHLoginActivity.onWeiboAuthorized(holder.activity, bundle.getString("access_token"), bundle.getString("expires_in"));
    }

    @Override
    public final void onCancel() {
    }
}
