/*
 * After requestRecommendList succeeds, switches the user to the ticket in the response through the
 * dialog's callback, then closes the dialog.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ResponseWhole;

class TicketLoginResultCallback
{
    final SubAccountConfirmListener owner;

    public void onSuccess(ResponseWhole response)
    {
        UserSdkManager.getInstance((Activity)owner.dialog.mContext, UserSdkManager.loginCallback).requestChangeUser(response.ticket, "", owner.dialog.callback);

        owner.dialog.dismiss();
    }

    TicketLoginResultCallback(SubAccountConfirmListener subaccountconfirmlistener)
    {
        owner = subaccountconfirmlistener;
    }
}
