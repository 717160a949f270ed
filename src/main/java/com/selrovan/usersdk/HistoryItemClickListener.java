/*
 * Click handler bound to the username text of a history row: fills the sign-in form with that
 * account via the fragment, then collapses the history dropdown.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击用户名自动填充用户名和密码
 * 
 */
final class HistoryItemClickListener implements OnClickListener
{
	private AccountHistoryAdapter adapter;
	private final Account account;

	HistoryItemClickListener(AccountHistoryAdapter adapter, Account account)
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
