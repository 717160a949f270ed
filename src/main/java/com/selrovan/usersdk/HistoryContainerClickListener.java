/*
 * Click handler for a whole history row: fills the sign-in form from the row's account through the
 * adapter's fragment, then collapses the history list, matching the username handler.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 自动填充表格
 * 
 */
final class HistoryContainerClickListener implements OnClickListener
{
	private AccountHistoryAdapter adapter;
	private final Account account;

	HistoryContainerClickListener(AccountHistoryAdapter adapter,
			Account account)
	{
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View v)
	{
		adapter.sign.fillFields(account);
		adapter.sign.collapseHistory();
	}

}
