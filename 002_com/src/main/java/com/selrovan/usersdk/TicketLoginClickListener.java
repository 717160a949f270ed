/*
 * On click, stops any pending automatic ticket login, requests the item list for the saved ticket,
 * and closes the dialog at once.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TicketLoginClickListener implements View.OnClickListener
{
    TicketLoginDialog dialog;

    TicketLoginClickListener(TicketLoginDialog ticketlogindialog)
    {
        dialog = ticketlogindialog;
    }

    @Override
    public final void onClick(View v)
    {
        // With this tag off, a later TicketLoginTask.run does nothing.
        GlobalUtil.setTicketLoginContinueTag(false);
        ListCallback listcallback = new TicketListCallback(this);
        UserSdkManager.getInstance(dialog.activity, null).requestItems(AccountStore.getSavedTicket(), listcallback);
        dialog.dismiss();
    }
}
