/*
 * Receives the result of a third-party authorization. On completion it reads "access_token" and
 * "expires_in" from the Bundle as strings and passes them, with the flow's fragment, to a static
 * FragSign2 login method. The error, cancel and exception callbacks do nothing.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class AuthTokenListener implements AuthLoginListener {
    private WechatLoginClickListener loginFlow;

    AuthTokenListener(WechatLoginClickListener flow1) {
        this.loginFlow = flow1;
    }

    @Override
    public final void onComplete(Bundle params) {
        FragSign2.renrenLogin(loginFlow.fragment, params.getString("access_token"), params.getString("expires_in"));
    }

    @Override
    public final void onError(String retMsg) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onException(String msg) {
    }
}
