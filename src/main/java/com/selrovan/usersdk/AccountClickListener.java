/*
 * Handles taps on rows of AccountListAdapter2: the delete icon removes the account at the row's
 * tagged position, redraws and saves the list, and the account name passes that account's user
 * name and password to the adapter's listener.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 处理账号列表中点击与删除的事件
 *
 */
final class AccountClickListener implements View.OnClickListener {
	//对应于listview的adapter
	private AccountListAdapter2 adapter;

	/**
	 * 
	 * @param adapter
	 *            {@link AccountListAdapter2}
	 */
	AccountClickListener(AccountListAdapter2 adapter) {
		this.adapter = adapter;
	}

	
	@Override
	public final void onClick(View v) {
		int id = v.getId();		
		if (id == ResUtils.getId("iv_delete")) {
			int index = ((Integer) v.getTag()).intValue();
			this.adapter.accounts.remove(index);
			this.adapter.notifyDataSetChanged();

			SavedAccount.saveAccountList(this.adapter.accounts);

			// The login view is reset only when the last account is gone and a listener is set.
			if (this.adapter.accounts.size() != 0 || this.adapter.listener == null)
				return;
			this.adapter.listener.resetLoginView();
			
		} else if (id == ResUtils.getId("tv_account")) {
			if(this.adapter.listener==null) return;
			int i = ((Integer) v.getTag()).intValue();
			this.adapter.listener.showInfo(((SavedAccount) this.adapter.accounts.get(i)).userName, ((SavedAccount) this.adapter.accounts
					.get(i)).password);

		}
	}
}
