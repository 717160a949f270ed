/*
 * Receives the result of the login started by QqLoginClickListener. Only a completed authorization
 * does anything: it passes the Bundle's access_token and expires_in strings, either of which may
 * be null, to FragSign2.qqLogin with the clicking listener's fragment. Exceptions, errors and
 * cancels are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class QqAuthListener implements AuthLoginListener {

    private QqLoginClickListener clickListener;

    QqAuthListener(QqLoginClickListener qqLoginClickListener) {
        clickListener = qqLoginClickListener;
    }

    @Override
    public final void onException(String e) {
    }

    @Override
    public final void onError(String e) {
    }

    @Override
    public final void onComplete(Bundle arg0) {
        // 授权返回的数据
        String token = arg0.getString("access_token");
        String time = arg0.getString("expires_in");
        FragSign2.qqLogin(clickListener.fragment, token, time);
    }

    @Override
    public final void onCancel() {
    }
}
