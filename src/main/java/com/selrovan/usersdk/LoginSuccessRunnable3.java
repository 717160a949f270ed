/*
 * Finishes a successful login: shows a welcome toast naming the account, reports the account to
 * the LoginCallback, and closes the activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.telmevia.sdk.LoginCallback;

final class LoginSuccessRunnable3 implements Runnable {
    private final Activity activity;
    private final Account account;
    private final LoginCallback callback;

    LoginSuccessRunnable3(Activity activity2, Account account2, LoginCallback loginCallback) {
        this.activity = activity2;
        this.account = account2;
        this.callback = loginCallback;
    }

    @Override
    public final void run() {
        if (!(this.activity == null || this.activity.isFinishing())) {
            // The nickname is preferred; an empty or null one falls back to openName.
            GlobalUtil.showWelcomeToast(this.activity, TextUtils.isEmpty(this.account.nickName) ? this.account.openName : this.account.nickName);
        }
        // Called even when the activity is null or finishing, and before finish, so the callback
        // still gets a running activity when there is one.
        this.callback.onLoginSuccess(this.activity, this.account);
        if (!(this.activity == null || this.activity.isFinishing())) {
            this.activity.finish();
        }
    }
}
