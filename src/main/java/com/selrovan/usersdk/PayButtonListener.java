/*
 * On click, starts a payment from the main activity with a fixed PayParam. It passes the outcome
 * to PayResultCallback2, which reads the activity back through the package-visible activity field.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.telmevia.sdk.PayParam;
import com.telmevia.sdk.YYHSDKAPI;

final class PayButtonListener
    implements View.OnClickListener
{
    YYHMainActivity activity;

    PayButtonListener(YYHMainActivity yyhmainactivity)
    {
        activity = yyhmainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        YYHSDKAPI.stratPay(activity, new PayParam(1, 10, 10, "123456", "test1001", "http://ipay.store.example:5081/"), new PayResultCallback2(this));
    }
}
