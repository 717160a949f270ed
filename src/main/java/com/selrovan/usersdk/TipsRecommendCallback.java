/*
 * Stores the parsed recommendation list on the fragment, reached through the detail callback, and
 * asks the fragment to show it. Failures change nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsRecommendCallback implements FragCenterTipsPageNew.GetRecommendStep 
{
	private TipsDetailCallback parentStep;
	
	TipsRecommendCallback(TipsDetailCallback t) 
	{
		this.parentStep = t;
	}

	@Override
	public void doWhenSuccess(ResponseTips r) 
	{
		parentStep.fragment.recommendList = AccountResponseParser.parseTipList(r.recommendList);
		parentStep.fragment.showRecommendList();
	}

	@Override
	public void doWhenFailed() 
	{
	}

	@Override
	public void doWhenBindFailed() 
	{
	}
}
