/*
 * Receives the result of an auth dialog. On completion it reads access_token and expires_in as
 * strings and passes them, with the click listener's fragment, to FragSign2's static login method.
 * Exception, error and cancel do nothing.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class ThirdAuthCallback implements AuthLoginListener {

    final ThirdAuthClickListener outer;

    ThirdAuthCallback(ThirdAuthClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onException(String msg) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onComplete(Bundle bundle) {
        String token = bundle.getString("access_token");
        String time = bundle.getString("expires_in");
        FragSign2.renrenLogin(outer.fragment, token, time);
    }

    @Override
    public void onCancel() {
    }
}
