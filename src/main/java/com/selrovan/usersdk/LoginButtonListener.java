/*
 * On click, starts the SDK login from the main activity and reports the result to a
 * LoginButtonCallback that holds this listener.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.telmevia.sdk.YYHSDKAPI;

final class LoginButtonListener
    implements android.view.View.OnClickListener
{
    private YYHMainActivity activity;

    LoginButtonListener(YYHMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        YYHSDKAPI.login(activity, new LoginButtonCallback(this));
    }

}
