/*
 * Callback for a tip-detail request: on success it shows the reply's guide HTML in the page's
 * content web view and then requests the recommended items for that tip id; both failure callbacks
 * do nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsDetailCallback
  implements FragCenterTipsPageNew.GetTipsDetail
{
  FragCenterTipsPageNew page;

  TipsDetailCallback(FragCenterTipsPageNew paramFragCenterTipsPageNew)
  {
    this.page = paramFragCenterTipsPageNew;
  }

  public final void doWhenBindFailed()
  {
  }

  public final void doWhenFailed()
  {
  }

  public final void doWhenSuccess(ResponseTips paramResponseTips)
  {
    this.page.contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
    // With a null base and history URL the HTML loads as data, decoded as UTF-8 to match the
    // encoding set above.
    this.page.contentWebView.loadDataWithBaseURL(null, paramResponseTips.guideHtml, "text/html", "utf-8", null);
    RequestManager.getInstance(this.page.activity, null).requestRecommendItems(new RecommendStepCallback(this), paramResponseTips.tipId);
  }
}
