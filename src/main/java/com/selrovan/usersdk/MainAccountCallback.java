/*
 * Receives SDK account events for the main activity and shows a fixed short toast for logout and
 * for account switch. The two Account arguments of a switch are not read.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.telmevia.sdk.AccountCallback;

final class MainAccountCallback
    implements AccountCallback
{
    private YYHMainActivity activity;

    @Override
    public final void onLogout()
    {
        Toast.makeText(activity, "\u9000\u51FA\u767B\u5F55", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSwitchAccount(Account account, Account account1)
    {
        Toast.makeText(activity, "\u5e10\u53f7\u5207\u6362", Toast.LENGTH_SHORT).show();
    }

    MainAccountCallback(YYHMainActivity activity)
    {
        this.activity = activity;
    }
}
