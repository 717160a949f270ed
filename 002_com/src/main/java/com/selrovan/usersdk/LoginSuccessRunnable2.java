/*
 * Completes a successful login: shows a welcome toast, reports the account to the caller's
 * LoginCallback, then closes the activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.telmevia.sdk.LoginCallback;

final class LoginSuccessRunnable2 implements Runnable {

    LoginSuccessRunnable2(final Activity activity, final Account account,
                          final LoginCallback loginCallback) {
        this.activity = activity;
        this.account = account;
        this.callback = loginCallback;
    }

    private final Activity activity;

    private final Account account;

    private final LoginCallback callback;

    @Override
    public final void run() {
        String nick = account.nickName;
        // TextUtils.isEmpty is true for both null and "", so a missing nickname falls back to
        // openName.
        if (TextUtils.isEmpty(nick)) {
            nick = account.openName;
        }
        GlobalUtil.showWelcomeToast(activity, nick);
        callback.onLoginSuccess(activity, account);
        // The callback runs before finish, so it still gets a live activity; finishing is skipped
        // when the activity is null or already closing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
