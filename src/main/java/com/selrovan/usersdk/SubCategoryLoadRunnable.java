/*
 * Delayed step of a sub-category click: it requests the first 10 tip items, from offset 0, for the
 * sub-category's id through the SDK manager, with the page's items step, and then swaps the
 * sub-category grid for the items list.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SubCategoryLoadRunnable
  implements Runnable
{
  private SubCategoryClickListener clickHandler;
  private final SubCategory subCategory;

  SubCategoryLoadRunnable(SubCategoryClickListener paramSubCategoryClickListener, SubCategory paramSubCategory)
  {
    this.clickHandler = paramSubCategoryClickListener;
    this.subCategory = paramSubCategory;
  }

  public final void run()
  {
    // Until the reply arrives the items adapter counts 0 rows, and a null list is what
    // TipsItemsStepCallback treats as a first page to replace rather than extend.
    this.clickHandler.adapter.page.subCategories = null;
    UserSdkManager.getInstance(this.clickHandler.adapter.page.hostActivity, null).requestTipsItems(this.clickHandler.adapter.page.itemsStep, 0, 10, this.subCategory.subId);
    this.clickHandler.adapter.page.itemsList.setVisibility(View.VISIBLE);
    this.clickHandler.adapter.page.subCategoryGrid.setVisibility(View.GONE);
  }
}
