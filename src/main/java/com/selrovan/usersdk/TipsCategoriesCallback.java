/*
 * Loads the tips categories into FragCenterTipsPageNew and attaches the category grid adapter only
 * when there is at least one category. Both success and failure go on to loadTipsItems, so the
 * item list loads whether or not categories arrived.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsCategoriesCallback implements FragCenterTipsPageNew.CenterGetTips
{
	private FragCenterTipsPageNew fragment;
	
	TipsCategoriesCallback(FragCenterTipsPageNew tipsPage) 
	{
		this.fragment = tipsPage;
	}
	
	@Override
	public void doWhenSuccess(ResponseTips r) 
	{
		// createCategoryAdapter runs after categories is set.
		fragment.categories = AccountResponseParser.parseCategories(r.categories);
		fragment.createCategoryAdapter();
		
		if (fragment.categoryAdapter != null && fragment.categories != null && fragment.categories.size() > 0) 
		{
			fragment.categoryGrid.setAdapter(fragment.categoryAdapter);
		}
		fragment.loadTipsItems();
	}
	
	@Override
	public void doWhenFailed() 
	{
		fragment.loadTipsItems();
	}
}
