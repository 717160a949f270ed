/*
 * Shows payment results as short toasts on the owning listener's activity. A failure shows the
 * message passed in, a success shows a fixed text, and the integer and extra strings are not used.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.telmevia.sdk.PayCallback;

final class PayResultCallback2
    implements PayCallback
{
    private PayButtonListener owner;

    PayResultCallback2(PayButtonListener payButtonListener)
    {
        owner = payButtonListener;
    }

    @Override
    public final void onPayFaild(int i, String s)
    {
        Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPaySuccess(int i, String s, String s1)
    {
        Toast.makeText(owner.activity, "\u652F\u4ED8\u6210\u529F", Toast.LENGTH_SHORT).show();
    }
}
