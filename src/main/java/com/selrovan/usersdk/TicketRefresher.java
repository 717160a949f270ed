package com.selrovan.usersdk;

final class TicketRefresher
  implements Runnable
{
  // Re-posts itself for as long as a user is logged in
  public final void run()
  {
    // Once currentUser is null the chain stops and is not re-posted from here.
    if (AccountManager.currentUser == null)
      return;
    UserSdkManager.getInstance(AccountManager.currentActivity, null);
    UserSdkManager.requestRecommend(AccountManager.currentUser.ticket);
    AccountManager.handler.postDelayed(this, AccountManager.sessionTimeout);
  }
}
