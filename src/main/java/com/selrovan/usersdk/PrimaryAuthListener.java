/*
 * Handles the result of the WeiboAuthHelper login: on completion it takes "access_token" and
 * "expires_in" from the bundle and hands them, with the fragment of the listener that opened the
 * login, to FragSign2.weiboLogin. Exception, error and cancel do nothing.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class PrimaryAuthListener implements AuthLoginListener {

    private PrimaryAuthClickListener parent;

    PrimaryAuthListener(PrimaryAuthClickListener primaryAuthClickListener) {
        parent = primaryAuthClickListener;
    }

    @Override
    public void onException(String error) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        FragSign2.weiboLogin(parent.fragment, token, expires_in);
    }

    @Override
    public void onCancel() {

    }

}
