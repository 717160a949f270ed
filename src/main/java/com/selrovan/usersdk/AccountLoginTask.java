/*
 * Runs UserSdkManager.requestDetailPage off the main thread with the stored model, ticket, type
 * and flag; the task returns null and has no post-execute step.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class AccountLoginTask extends AsyncTask<Object, Integer, Object> {

    AccountLoginTask(final Activity activity,
                     final SmsRequestCallback model, final String ticket, final int type,
                     final boolean origin) {
        super();
        this.activity = activity;
        this.model = model;
        this.ticket = ticket;
        this.type = type;
        this.flag = origin;
    }

    /**
     * Taken from the constructor's origin argument and passed through unchanged as
     * requestDetailPage's last argument.
     */
    private final boolean flag;

    private final Activity activity;

    private final SmsRequestCallback model;

    private final String ticket;

    private final int type;

    @Override
    protected final Object doInBackground(final Object... params) {
        UserSdkManager.getInstance(activity, null).requestDetailPage(model, ticket, type, flag);
        return null;
    }
}
