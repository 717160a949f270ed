/*
 * Calls UserSdkManager.requestSendDetail on a background thread with the stored model, ticket and
 * code and a fixed 0 as the last argument. It returns null and defines no onPostExecute; as with
 * any AsyncTask, each instance can be executed only once.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class AccountRequestTask extends AsyncTask<Object, Integer, Object> {

    AccountRequestTask(final Activity activity,
                       final SmsRequestCallback model, final String ticket, final String code) {
        super();
        this.activity = activity;
        this.model = model;
        this.ticket = ticket;
        this.code = code;
    }

    private final Activity activity;

    private final SmsRequestCallback model;

    private final String ticket;

    private final String code;

    @Override
    protected final Object doInBackground(final Object... params) {
        UserSdkManager.getInstance(activity, null).requestSendDetail(model, ticket, code, 0);
        return null;
    }
}
