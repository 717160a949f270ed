package com.selrovan.usersdk;

/**
 * Refreshes the current user's login ticket and schedules itself
 * to run again after AccountManager.sessionTimeout.
 */
final class TicketRefreshTask implements Runnable {

	@Override public final void run() {
		// Stops the chain: with no current user, the task is not posted again.
		if (AccountManager.currentUser == null) return;
		AccountController.init(AccountManager.currentActivity, null);
		AccountController.updateLoginTime(AccountManager.currentUser.ticket);
		// Reposts itself each run, so posting it twice starts two independent chains.
		AccountManager.handler.postDelayed(this, AccountManager.sessionTimeout);
	}
}
