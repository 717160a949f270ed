/*
 * Shows a tip's HTML guide in the fragment's WebView, then asks AccountController for that tip's
 * recommendations. It passes itself to TipsRecommendCallback so that the result can reach the same
 * fragment.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsDetailCallback implements FragCenterTipsPageNew.GetTipsDetail 
{
	FragCenterTipsPageNew fragment;
	
	TipsDetailCallback(FragCenterTipsPageNew tipsPage) 
	{
		this.fragment = tipsPage;
	}
	
	@Override
	public void doWhenSuccess(ResponseTips r) 
	{
		fragment.contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
		fragment.contentWebView.loadDataWithBaseURL(null, r.guideHtml, "text/html", "utf-8", null);
		AccountController.init(fragment.hostActivity, null).getRecommend(new TipsRecommendCallback(this), r.tipId);
	}

	@Override
	public void doWhenFailed() {
	}

	@Override
	public void doWhenBindFailed() {
	}

}
