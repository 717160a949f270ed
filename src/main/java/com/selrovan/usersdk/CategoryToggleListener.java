/*
 * Click handler that toggles one row of a fragment's record list: clicking the selected position
 * clears it to -1, and any other click selects it, then the record adapter redraws. Example: with
 * 3 selected, clicking 3 gives -1 and clicking 5 gives 5.
 */
package com.selrovan.usersdk;

import android.view.View;

final class CategoryToggleListener
  implements View.OnClickListener
{
  private PayRecordAdapter adapter;
  private final int position;

  CategoryToggleListener(PayRecordAdapter paramPayRecordAdapter, int paramInt)
  {
    this.adapter = paramPayRecordAdapter;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    if (this.adapter.fragment.selectedPosition == this.position)
    {
      this.adapter.fragment.selectedPosition = -1;
    }
    else
    {
      this.adapter.fragment.selectedPosition = this.position;
    }
    this.adapter.fragment.recordAdapter.notifyDataSetChanged();
  }
}
