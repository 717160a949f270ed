/*
 * Click handler for one category cell. A category with an empty id reloads the page's tip items;
 * any other builds a sub-category adapter over that category's tags and shows the sub-category
 * grid in place of the items list. In both cases the clicked position becomes itemOffset and the
 * category adapter redraws to move the highlight.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

final class CategoryClickListener
  implements View.OnClickListener
{
  private CategoryAdapter adapter;
  private final Category category;
  private final int position;

  CategoryClickListener(CategoryAdapter paramCategoryAdapter, Category paramCategory, int paramInt)
  {
    this.adapter = paramCategoryAdapter;
    this.category = paramCategory;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    if (TextUtils.isEmpty(this.category.id))
    {
      this.adapter.page.loadTipsItems();
    }
    else
    {
      this.adapter.page.subCategoryAdapter = new SubCategoryAdapter(this.adapter.page, this.category);
      this.adapter.page.subCategoryGrid.setAdapter(this.adapter.page.subCategoryAdapter);
      this.adapter.page.itemsList.setVisibility(View.GONE);
      this.adapter.page.subCategoryGrid.setVisibility(View.VISIBLE);
    }
    this.adapter.page.itemOffset = this.position;
    this.adapter.page.categoryAdapter.notifyDataSetChanged();
  }
}
