/*
 * Click handler that opens the SDK account center for the activity given at construction, which it
 * holds as the context for each click.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.telmevia.sdk.YYHSDKAPI;

final class AccountCenterButtonListener
    implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view)
    {
        YYHSDKAPI.openAccountCenter(activity);
    }

    AccountCenterButtonListener(YYHMainActivity yyhmainactivity)
    {
        activity = yyhmainactivity;
    }

    private YYHMainActivity activity;
}
