/*
 * Grid adapter over the tag list of one category, taken once when the adapter is built; a null
 * category gives an empty adapter. Each cell inflates a sub-category layout, keeps its title view
 * in a holder stored as the view's tag, and gets a new click listener tied to its sub-category,
 * which highlights the cell and later loads that sub-category's items.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class SubCategoryAdapter extends BaseAdapter
{
  FragCenterTipsPageNew page;
  private List<SubCategory> tags;

  public SubCategoryAdapter(FragCenterTipsPageNew paramFragCenterTipsPageNew, Category paramCategory)
  {
    this.page = paramFragCenterTipsPageNew;
    List localList;
    // The category's own list is held, not copied, so it reflects whatever that list holds when
    // the grid draws.
    if (paramCategory == null)
      localList = null;
    else
      localList = paramCategory.tags;
    this.tags = localList;
  }

  public final int getCount()
  {
    if (this.tags == null)
      return 0;
    return this.tags.size();
  }

  public final Object getItem(int paramInt)
  {
    if (this.tags == null)
      return null;
    return (SubCategory)this.tags.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TipsItemViewHolder holder;
    // A recycled view already carries its holder as its tag, so inflating and view lookups happen
    // only for new cells.
    if (paramView == null)
    {
      holder = new TipsItemViewHolder(this.page);
      paramView = LayoutInflater.from(this.page.getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_tips_sub_categroy_item"), null);
      holder.titleView = ((TextView)paramView.findViewById(Res.getResourceId("id", "tv_sub_category_item")));
      paramView.setTag(holder);
    }
    else
    {
      holder = (TipsItemViewHolder)paramView.getTag();
    }
    // Unlike getItem there is no null check; the grid asks only for positions below getCount,
    // which is 0 for a null list.
    SubCategory localSubCategory = (SubCategory)this.tags.get(paramInt);
    holder.titleView.setText(localSubCategory.subName);
    // Each bind resets the background to the unselected drawable, so a recycled cell drops the
    // color set by an earlier click.
    holder.titleView.setBackgroundResource(Res.getResourceId("drawable", "yyh_sub_category_s"));
    paramView.setOnClickListener(new SubCategoryClickListener(this, holder.titleView, localSubCategory));
    return paramView;
  }
}
