/*
 * Sends a login name and a password through UserSdkManager.requestItemDetail on a background
 * thread, encrypting the password with SecureStore first.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

import com.telmevia.sdk.LoginCallback;

final class CellRegisterLoginTask extends AsyncTask<Object, Integer, Object> {

    CellRegisterLoginTask(final String password,
                      final Activity activity, final LoginCallback loginCallback,
                      final SmsRequestCallback model,
                      final String loginName) {
        super();
        this.password = password;
        this.activity = activity;
        this.callback = loginCallback;
        this.model = model;
        this.loginName = loginName;
    }

    private final String password;

    private final Activity activity;

    private final LoginCallback callback;

    private final SmsRequestCallback model;

    private final String loginName;

    @Override
    protected final Object doInBackground(final Object... params) {
        // Only SecureStore's output reaches requestItemDetail, never the plain password, and the
        // fourth argument is always an empty string; the encryption itself also runs off the main
        // thread.
        String encrypted = SecureStore.encryptString(password);
        UserSdkManager.getInstance(activity, callback).requestItemDetail(model, loginName, encrypted, "");
        return null;
    }

}
