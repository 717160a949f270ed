/*
 * Listener for the quick login opened by LoginClickListener: on completion it passes the bundle's
 * access_token and expires_in strings to onQqAuthorized for that listener's activity, and all
 * other outcomes are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class RetryLoginCompleteListener implements AuthLoginListener {
    private LoginClickListener parent;

    RetryLoginCompleteListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onException(String message) {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onComplete(Bundle bundle) {
        YYHLoginActivity.onQqAuthorized(this.parent.activity, bundle.getString("access_token"), bundle.getString("expires_in"));
    }

    @Override
    public final void onCancel() {
    }
}
