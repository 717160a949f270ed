/*
 * Click listener for one tip row, made anew on each bind by the items adapter; a click opens that
 * row's record in the page's detail view through a static page method.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TipsItemClickListener
  implements View.OnClickListener
{
  private TipsItemsAdapter adapter;
  private final AccountRecord item;

  TipsItemClickListener(TipsItemsAdapter paramTipsItemsAdapter, AccountRecord paramAccountRecord)
  {
    this.adapter = paramTipsItemsAdapter;
    this.item = paramAccountRecord;
  }

  public final void onClick(View paramView)
  {
    FragCenterTipsPageNew.showTipDetail(this.adapter.page, this.item);
  }
}
