/*
 * Holder for a cell's title, time and footer views, kept as the cell's tag for reuse; each adapter
 * fills only the fields its layout has.
 */
package com.selrovan.usersdk;

import android.widget.LinearLayout;
import android.widget.TextView;

final class TipsItemViewHolder
{
  TextView titleView;
  LinearLayout moreView;
  TextView timeView;

  TipsItemViewHolder(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
  }
}
