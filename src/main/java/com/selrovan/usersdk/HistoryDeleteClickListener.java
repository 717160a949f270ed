/*
 * Delete-button handler for a history row. It removes the entry at the position captured when the
 * row was bound, clears the form when that entry was first, refreshes the list, and finally drops
 * the account from AccountStore.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击删除按钮列表删除
 *
 */
final class HistoryDeleteClickListener implements OnClickListener
{
	private AccountHistoryAdapter adapter;
	private final int position;
	private final Account account;

	HistoryDeleteClickListener(AccountHistoryAdapter adapter, int position,
			Account account)
	{
		this.adapter = adapter;
		this.position = position;
		this.account = account;
	}

	@Override
	public void onClick(View v)
	{
		// Removal is by index, so the captured position must still match the list when clicked.
		adapter.accounts.remove(position);
		/**
		 * 如果删的是第一条需要清空表格，并且可能会收起列表
		 */
		if (position == 0)
		{
			adapter.sign.fillFields(null);
			// Collapses only when the deleted entry was the last one, e.g. a one-item list with
			// index 0 deleted.
			if (adapter.getCount() == 0)
				adapter.sign.collapseHistory();
		}
		adapter.notifyDataSetChanged();
		// The stored copy is removed after the in-memory list and UI are updated.
		AccountStore.removeAccount(account);
	}
}
