/*
 * Confirms a ticket login: turns notifications off via ToastUtil, requests the sub-accounts for
 * the stored ticket and lets TicketListCallback show them.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TicketLoginConfirmClickListener implements OnClickListener {
    
    /**
     * Package-visible so TicketListCallback can pass the dialog on.
     */
    TicketLoginDialog dialog;

    TicketLoginConfirmClickListener(TicketLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ToastUtil.setNotificationsEnabled(false);
        AccountController.init(dialog.activity, null).getSubAccounts(AccountStore.getTicket(),
                new TicketListCallback(this));
        dialog.dismiss();
    }

}
