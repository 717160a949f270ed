/*
 * Posted by LoginUiHelper.handleQuickLoginResult to run two seconds after its notice toast. When
 * it runs, it shows the welcome toast with the nickName, or with openName when the nickName is
 * empty, and then calls onLoginSuccess.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

// 快速登录Runnable

final class QuickLoginRunnable implements Runnable {
    private final Account account;
    private final Activity activity;
    private final CallBackListener listener;

    QuickLoginRunnable(Activity activity, Account account, CallBackListener listener) {
        this.activity = activity;
        this.account = account;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoginUiHelper.showWelcomeToast(activity, TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
        listener.onLoginSuccess(activity, account);
    }
}
