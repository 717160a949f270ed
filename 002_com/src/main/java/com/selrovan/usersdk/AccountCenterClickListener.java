package com.selrovan.usersdk;

import android.view.View;

import com.telmevia.sdk.YYHSDKAPI;

final class AccountCenterClickListener
    implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view)
    {
        YYHSDKAPI.openAccountCenter(activity.activity);
    }

    AccountCenterClickListener(YYHMainActivity yyhmainactivity)
    {
        activity = yyhmainactivity;
    }

    private YYHMainActivity activity;
}
