package com.selrovan.usersdk;

import android.view.View;

final class TipsViewTagClickListener
  implements View.OnClickListener
{
  private FragCenterTipsPageNew page;

  TipsViewTagClickListener(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final void onClick(View paramView)
  {
    // The clicked view's tag must be a TipsItem, or this cast throws.
    TipsItem localAccountRecord = (TipsItem)paramView.getTag();
    this.page.showTipDetail(localAccountRecord);
  }
}
