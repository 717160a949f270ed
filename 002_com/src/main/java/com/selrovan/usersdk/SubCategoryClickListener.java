/*
 * Click handler for one sub-category cell: it paints the title with the selected colors at once,
 * then posts the load of that sub-category's items on the page's handler.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

final class SubCategoryClickListener
  implements View.OnClickListener
{
  SubCategoryAdapter adapter;
  private final TextView textView;
  private final SubCategory subCategory;

  SubCategoryClickListener(SubCategoryAdapter paramSubCategoryAdapter, TextView paramTextView, SubCategory paramSubCategory)
  {
    this.adapter = paramSubCategoryAdapter;
    this.textView = paramTextView;
    this.subCategory = paramSubCategory;
  }

  public final void onClick(View paramView)
  {
    this.textView.setBackgroundColor(this.adapter.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_c_3")));
    this.textView.setTextColor(this.adapter.page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_a_1")));
    // Because the load runs 250 ms later, the highlighted cell stays on screen for that time
    // before the runnable hides the grid.
    this.adapter.page.handler.postDelayed(new SubCategoryLoadRunnable(this, this.subCategory), 250L);
  }
}
