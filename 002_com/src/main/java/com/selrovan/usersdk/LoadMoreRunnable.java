/*
 * Runnable that asks the shared request manager, built from the adapter page's activity, to load
 * the next page of tip items.
 */
package com.selrovan.usersdk;

final class LoadMoreRunnable
  implements Runnable
{
  private TipsItemsAdapter adapter;

  LoadMoreRunnable(TipsItemsAdapter paramTipsItemsAdapter)
  {
    this.adapter = paramTipsItemsAdapter;
  }

  public final void run()
  {
    RequestManager.getInstance(this.adapter.page.activity, null).loadNextPage();
  }
}
