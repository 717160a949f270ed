package com.selrovan.usersdk;

import android.view.View;

final class CategoryToggleListener
  implements View.OnClickListener
{
  private PayRecordAdapter holder;
  private final int position;

  CategoryToggleListener(PayRecordAdapter paramPayRecordAdapter, int paramInt)
  {
    this.holder = paramPayRecordAdapter;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    // Tapping the selected row again clears the selection to -1. Any other row becomes the only
    // selected one.
    if (this.holder.fragment.selectedPosition == this.position)
    {
      this.holder.fragment.selectedPosition = -1;
    }
    else
    {
      this.holder.fragment.selectedPosition = this.position;
    }
    this.holder.fragment.recordAdapter.notifyDataSetChanged();
  }
}
