/*
 * Passes the sub-accounts loaded for a ticket login on to TicketLoginDialog.showSubAccountDialog,
 * together with the dialog held by the confirm click listener.
 */
package com.selrovan.usersdk;

import java.util.List;

final class TicketListCallback implements AccountListListener {
    
    private TicketLoginConfirmClickListener outer;
    
    TicketListCallback(TicketLoginConfirmClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onAccountsLoaded(List<Account> accounts) {
        TicketLoginDialog.showSubAccountDialog(outer.dialog, accounts);
    }
}
