/*
 * Handles the recommend-list reply for the fragment reached through TipsDetailCallback: on success
 * it parses and stores the list on that fragment, then redraws it, while both failure callbacks do
 * nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class RecommendStepCallback
  implements FragCenterTipsPageNew.GetRecommendStep
{
  private TipsDetailCallback parent;

  RecommendStepCallback(TipsDetailCallback paramTipsDetailCallback)
  {
    this.parent = paramTipsDetailCallback;
  }

  public final void doWhenBindFailed()
  {
  }

  public final void doWhenFailed()
  {
  }

  public final void doWhenSuccess(ResponseTips paramResponseTips)
  {
    // Replaces the whole list. Failed requests leave tipsItems as they were.
    this.parent.fragment.recommendList = AccountResponseParser.parseTipList(paramResponseTips.recommendList);
    // Runs after the assignment so the fragment draws from the newly parsed list.
    this.parent.fragment.showRecommendList();
  }
}
