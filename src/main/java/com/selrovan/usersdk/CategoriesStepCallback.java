package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class CategoriesStepCallback
  implements FragCenterTipsPageNew.CenterGetTips
{
  private FragCenterTipsPageNew page;

  CategoriesStepCallback(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final void doWhenSuccess(ResponseTips paramResponseTips)
  {
    this.page.categories = AccountResponseParser.parseCategories(paramResponseTips.categories);
    this.page.createCategoryAdapter();
    // The grid gets the adapter only when at least one category arrived. loadTipsItems runs on
    // success and on failure.
    if ((this.page.categoryAdapter != null) && (this.page.categories != null) && (this.page.categories.size() > 0))
      this.page.categoryGrid.setAdapter(this.page.categoryAdapter);
    this.page.loadTipsItems();
  }

  public final void doWhenFailed()
  {
    this.page.loadTipsItems();
  }
}
