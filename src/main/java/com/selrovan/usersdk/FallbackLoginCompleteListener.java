/*
 * Listener for the login opened by the fallback login button: on completion it passes the bundle's
 * access_token and expires_in strings to YYHLoginActivity.onRenrenAuthorized; exceptions, errors
 * and cancels are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class FallbackLoginCompleteListener implements AuthLoginListener {
    private FallbackLoginClickListener parent;

    FallbackLoginCompleteListener(FallbackLoginClickListener parent) {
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
        YYHLoginActivity.onRenrenAuthorized(this.parent.activity, bundle.getString("access_token"), bundle.getString("expires_in"));
    }

    @Override
    public final void onCancel() {
    }
}
