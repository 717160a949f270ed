/*
 * A click on this listener sends the tips fragment back through its goBack method.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TipsRetryClickListener implements View.OnClickListener 
{
	private FragCenterTipsPageNew fragment;

	TipsRetryClickListener(FragCenterTipsPageNew tipsPage)
	{
		this.fragment = tipsPage;
	}

	@Override
	public void onClick(View v)
	{
		fragment.goBack();
	}
}
