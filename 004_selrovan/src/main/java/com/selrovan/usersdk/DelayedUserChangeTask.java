package com.selrovan.usersdk;

import android.text.TextUtils;


import java.util.TimerTask;

/**
 * Switches the user later. As a TimerTask it runs on the timer's thread, not the UI thread.
 */
final class DelayedUserChangeTask extends TimerTask {
    private YYHLoginActivity activity;
    private final String userName;

    DelayedUserChangeTask(YYHLoginActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public final void run() {
        if (ToastUtil.isNotificationsEnabled()) {
            String targetName = this.userName;
            String lastTicket;
            // A non-empty stored ticket replaces the given user name; a null or empty one keeps
            // it.
            if (!TextUtils.isEmpty(lastTicket = AccountStore.getLastTicket())) {
                targetName = lastTicket;
            }

            AccountController.init(this.activity, YYHLoginActivity.mCallBack).changeUser(targetName, null);
        }

    }
}
