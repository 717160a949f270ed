/*
 * List adapter over the page's shared record list, which it reads on every call instead of
 * copying, so the page's callbacks replace or extend that list and then notify this adapter. Each
 * row shows the record's ticket as its title and its last login time through the page's date
 * format. Binding the last loaded row while the count is below the page's page field shows a
 * footer and posts a delayed next-page request.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

final class TipsItemsAdapter extends BaseAdapter
{
  FragCenterTipsPageNew page;

  TipsItemsAdapter(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final int getCount()
  {
    if (this.page.subCategories == null)
      return 0;
    return this.page.subCategories.size();
  }

  public final Object getItem(int paramInt)
  {
    if (this.page.subCategories == null)
      return null;
    return (AccountRecord)this.page.subCategories.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TipsItemViewHolder holder;
    // New views are inflated and their three views cached in a holder; recycled views reuse the
    // holder stored as their tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.page.getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_tips_items"), null);
      holder = new TipsItemViewHolder(this.page);
      holder.timeView = ((TextView)paramView.findViewById(Res.getResourceId("id", "tv_created_time")));
      holder.titleView = ((TextView)paramView.findViewById(Res.getResourceId("id", "tv_strategy_title")));
      holder.moreView = ((LinearLayout)paramView.findViewById(Res.getResourceId("id", "ll_more")));
      paramView.setTag(holder);
    }
    else
    {
      holder = (TipsItemViewHolder)paramView.getTag();
    }
    // With a null list getCount is 0, so this branch is reached only when the list is cleared
    // between counting and binding.
    if (this.page.subCategories == null)
      return null;
    AccountRecord localAccountRecord = (AccountRecord)this.page.subCategories.get(paramInt);
    holder.titleView.setText(localAccountRecord.ticket);
    // lastLoginTime is taken as epoch milliseconds by Date.
    holder.timeView.setText(this.page.dateFormat.format(new Date(localAccountRecord.lastLoginTime)));
    // Last loaded row while more items remain: show the footer and load the next page
    if ((this.page.subCategories.size() == paramInt + 1) && (this.page.subCategories.size() < this.page.page))
    {
      holder.moreView.setVisibility(0);
      // Example: 10 rows loaded and page field 25: binding position 9 shows the footer (0 is
      // VISIBLE) and queues LoadMoreRunnable to run 250 ms later.
      this.page.handler.postDelayed(new LoadMoreRunnable(this), 250L);
    }
    else
    {
      // 8 is GONE; every other row hides the footer, since a recycled view may still show it.
      holder.moreView.setVisibility(8);
    }
    // A new listener on each bind ties the click to the record now at this position.
    paramView.setOnClickListener(new TipsItemClickListener(this, localAccountRecord));
    return paramView;
  }
}
