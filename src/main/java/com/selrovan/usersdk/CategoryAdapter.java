/*
 * Grid adapter over the page's category list, read again on each call. A cell gets the selected
 * colors when its position equals the page's itemOffset and the plain colors otherwise, so
 * changing itemOffset and notifying the adapter moves the highlight. Each bind attaches a click
 * listener that holds the cell's category and position.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class CategoryAdapter extends BaseAdapter
{
  FragCenterTipsPageNew page;

  CategoryAdapter(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final int getCount()
  {
    if (this.page.categories == null)
      return 0;
    return this.page.categories.size();
  }

  public final Object getItem(int paramInt)
  {
    if (this.page.categories == null)
      return null;
    return (Category)this.page.categories.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TipsItemViewHolder holder;
    // New cells are inflated and their title view cached in a holder; recycled cells reuse the
    // holder from their tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.page.getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_tips_category_item"), null);
      holder = new TipsItemViewHolder();
      holder.titleView = ((TextView)paramView.findViewById(Res.getResourceId("id", "tv_category_item")));
      paramView.setTag(holder);
    }
    else
    {
      holder = (TipsItemViewHolder)paramView.getTag();
    }
    // Both branches set both colors, since a recycled view may carry the other state's colors.
    // Example: itemOffset 2 highlights only cell 2, and cells 0, 1 and 3 get the plain colors.
    if (this.page.itemOffset == paramInt)
    {
      holder.titleView.setBackgroundColor(this.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_c_3")));
      holder.titleView.setTextColor(this.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_a_1")));
    }
    else
    {
      holder.titleView.setBackgroundColor(this.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_b_1")));
      holder.titleView.setTextColor(this.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_tips_gray")));
    }
    // No null check here: the grid asks only for positions below getCount, which is 0 for a null
    // list.
    Category localCategory = (Category)this.page.categories.get(paramInt);
    holder.titleView.setText(localCategory.name);
    paramView.setOnClickListener(new CategoryClickListener(this, localCategory, paramInt));
    return paramView;
  }
}
