/*
 * Click handler that takes the page back from the detail view to the tips list by showing the list
 * container and hiding the detail container.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ShowTipsPanelListener
  implements View.OnClickListener
{
  private FragCenterTipsPageNew page;

  ShowTipsPanelListener(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final void onClick(View paramView)
  {
    this.page.listContainer.setVisibility(View.VISIBLE);
    this.page.detailContainer.setVisibility(View.GONE);
  }
}
