/*
 * When a sub-account row is tapped, marks an account switch, requests a user change with that
 * row's ticket and the dialog's callback, records an analytics event, and closes the dialog.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class SubAccountItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private SubAccountDialog dialog;

    SubAccountItemClickListener(SubAccountDialog subaccountdialog)
    {
        dialog = subaccountdialog;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Set before the request starts, so code reached from requestChangeUser already sees it.
        AccountManager.isSwithAccount = true;
        UserSdkManager.getInstance((Activity)dialog.mContext, UserSdkManager.loginCallback).requestChangeUser(((Account)dialog.accounts.get(i)).ticket, "", dialog.callback);
        LYPlatformAnalytics.onEvent("\u5207\u6362\u5C0F\u53F7", null);
        dialog.dismiss();
    }
}
