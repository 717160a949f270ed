/*
 * Refreshes the current user's ticket login time, then posts itself again after sessionTimeout ms.
 * Once currentUser is null, it stops rescheduling itself.
 */
package com.selrovan.usersdk;

final class ReloadTicketTask implements Runnable {

    @Override
    public final void run() {
        if (AccountManager.currentUser == null) {
            return;
        }
        TicketManager.getInstance(AccountManager.currentActivity);
        TicketManager.updateLoginTime(AccountManager.currentUser.ticket);
        AccountManager.handler.postDelayed(this, AccountManager.sessionTimeout);
    }

}
