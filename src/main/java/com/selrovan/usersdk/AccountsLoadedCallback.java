/*
 * Passes a loaded account list to FragCenterFirstPage.showSubAccounts, using the page held by the
 * click listener that created this callback.
 */
package com.selrovan.usersdk;

import java.util.List;

final class AccountsLoadedCallback implements AccountListListener {
	private LoadAccountsClickListener owner;

	AccountsLoadedCallback(LoadAccountsClickListener l) {
		this.owner = l;
	}
	@Override
	public final void onAccountsLoaded(List<Account> paramList) {
		FragCenterFirstPage.showSubAccounts(owner.page, paramList);
	}
}
