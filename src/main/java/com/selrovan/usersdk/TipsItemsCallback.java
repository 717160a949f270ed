/*
 * Shows the tips list when a load succeeds and the "no tips" layout when either failure occurs.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.ResponseTips;

final class TipsItemsCallback implements FragCenterTipsPageNew.GetTipsItemsStep
{
	private FragCenterTipsPageNew fragment;
	
	TipsItemsCallback(FragCenterTipsPageNew tipsPage) 
	{
		this.fragment = tipsPage;
	}
	
	@Override
	public void doWhenSuccess(ResponseTips r) 
	{
			fragment.noTipsLayout.setVisibility(View.GONE);
			fragment.listContainer.setVisibility(View.VISIBLE);
			fragment.detailContainer.setVisibility(View.GONE);
			
			// The first response creates subCategories and stores r.total as currentPage. Later
			// responses only append items, so currentPage keeps its first value.
			if (fragment.subCategories == null) 
			{
				fragment.subCategories = AccountResponseParser.parseTipList(r.tipslist);
				fragment.currentPage = r.total;
			}
			else
			{
				fragment.subCategories.addAll(AccountResponseParser.parseTipList(r.tipslist));
			}
			
			fragment.itemsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void doWhenFailed() 
	{
			// Failure leaves the list and detail containers as they were.
			fragment.noTipsText.setText("没有锦囊");
			fragment.noTipsLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void doWhenBindFiled() 
	{
			fragment.noTipsText.setText("没有锦囊");
			fragment.noTipsLayout.setVisibility(View.VISIBLE);
	}
}
