/*
 * Reports SDK initialisation to the main activity. An error message is shown as a short toast, and
 * completion is handed to YYHMainActivity.handleInitFinished.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.telmevia.sdk.InitCallback;

final class MainInitCallback
    implements InitCallback
{
    private YYHMainActivity activity;

    MainInitCallback(YYHMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(String s)
    {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish()
    {
        YYHMainActivity.handleInitFinished(activity);
    }
}
