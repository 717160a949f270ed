/*
 * Callback for tip-item requests on the tips page. Success hides the empty-state layout, shows the
 * list container instead of the detail container, fills or extends the page's shared record list
 * and notifies the items adapter; both failure paths show the empty-state layout with a fixed
 * message.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.ResponseTips;

final class TipsItemsStepCallback
  implements FragCenterTipsPageNew.GetTipsItemsStep
{
  private FragCenterTipsPageNew page;

  TipsItemsStepCallback(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final void doWhenSuccess(ResponseTips paramResponseTips)
  {
    this.page.noTipsLayout.setVisibility(View.GONE);
    this.page.listContainer.setVisibility(View.VISIBLE);
    this.page.detailContainer.setVisibility(View.GONE);
    // A null list means the first page. It replaces the items and stores the total in currentPage,
    // which later pages check. Later pages are appended.
    if (this.page.subCategories == null)
    {
      this.page.subCategories = AccountResponseParser.parseTipList(paramResponseTips.tipslist);
      this.page.currentPage = paramResponseTips.total;
    }
    else
    {
      // Example: 10 rows held and a reply with 10 more gives 20 rows; the stored total stays
      // unchanged.
      this.page.subCategories.addAll(AccountResponseParser.parseTipList(paramResponseTips.tipslist));
    }
    // The adapter reads the page's list directly, so a notify is all it needs to show the new
    // rows.
    this.page.itemsAdapter.notifyDataSetChanged();
  }

  public final void doWhenFailed()
  {
    // Rows already loaded are not cleared on failure.
    this.page.noTipsText.setText("没有锦囊");
    this.page.noTipsLayout.setVisibility(View.VISIBLE);
  }

  public final void doWhenBindFiled()
  {
    this.page.noTipsText.setText("没有锦囊");
    this.page.noTipsLayout.setVisibility(View.VISIBLE);
  }
}
