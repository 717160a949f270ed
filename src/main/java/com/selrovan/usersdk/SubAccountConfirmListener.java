/*
 * On confirm, sends the last account's ticket and the typed nickname to requestRecommendList. A
 * TicketLoginResultCallback then switches to the ticket that comes back.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;

final class SubAccountConfirmListener
    implements View.OnClickListener
{
	SubAccountDialog dialog;

    SubAccountConfirmListener(SubAccountDialog subaccountdialog)
    {
        dialog = subaccountdialog;
    }

    @Override
    public final void onClick(View v)
    {
        UserSdkManager.getInstance((Activity)dialog.mContext, null).requestRecommendList(dialog.lastAccount.ticket, dialog.nicknameEdit.getText().toString(), new TicketLoginResultCallback(this));
    }
}
