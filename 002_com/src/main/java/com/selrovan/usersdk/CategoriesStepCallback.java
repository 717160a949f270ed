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
    this.page.categories = AccountResponseParser.onListLoaded(paramResponseTips.categories);
    FragCenterTipsPageNew.access$100(this.page);
    // The grid gets the adapter only when at least one category arrived. access$200 runs on
    // success and on failure.
    if ((this.page.categoryAdapter != null) && (this.page.categories != null) && (this.page.categories.size() > 0))
      this.page.categoryGrid.setAdapter(this.page.categoryAdapter);
    FragCenterTipsPageNew.access$200(this.page);
  }

  public final void doWhenFailed()
  {
    FragCenterTipsPageNew.access$200(this.page);
  }
}
