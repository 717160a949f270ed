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
    // The clicked view's tag must be an AccountRecord, or this cast throws.
    AccountRecord localAccountRecord = (AccountRecord)paramView.getTag();
    FragCenterTipsPageNew.access$000(this.page, localAccountRecord);
  }
}
