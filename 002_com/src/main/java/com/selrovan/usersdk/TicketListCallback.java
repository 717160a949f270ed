/*
 * When the ticket's item list has loaded, passes it to TicketLoginDialog.showSubAccountDialog
 * together with the owning click listener's dialog.
 */
package com.selrovan.usersdk;

import java.util.List;

final class TicketListCallback implements ListCallback
{
    private TicketLoginClickListener owner;

    TicketListCallback(TicketLoginClickListener ticketloginclicklistener)
    {
        owner = ticketloginclicklistener;
    }

    @Override
    public final void onListLoaded(List list)
    {
        TicketLoginDialog.showSubAccountDialog(owner.dialog, list);
    }
}
