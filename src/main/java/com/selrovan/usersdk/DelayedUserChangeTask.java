/*
 * Timer task that changes the user on the login activity, but only when ToastUtil reports that
 * notifications are enabled. It uses the stored last ticket when that ticket is non-empty, and
 * otherwise the ticket it was built with.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;


import java.util.TimerTask;

final class DelayedUserChangeTask extends TimerTask {
    private YYHLoginActivity activity;
    private final String ticket;

    DelayedUserChangeTask(YYHLoginActivity activity, String ticket) {
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public final void run() {
        if (ToastUtil.isNotificationsEnabled()) {
            String targetTicket = this.ticket;
            String lastTicket;
            // A non-empty stored last ticket replaces the given ticket; a null or empty one keeps
            // it.
            if (!TextUtils.isEmpty(lastTicket = AccountStore.getLastTicket())) {
                targetTicket = lastTicket;
            }

            // AccountController is initialised with the activity and the shared static callback on
            // every run.
            AccountController.init(this.activity, YYHLoginActivity.mCallBack).changeUser(targetTicket, null);
        }

    }
}
