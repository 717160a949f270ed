package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LoadAccountsClickListener implements OnClickListener {
	FragCenterFirstPage page;

	LoadAccountsClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View paramView) {
		// Requests sub-accounts for the stored ticket. The result reaches showSubAccounts through
		// AccountsLoadedCallback.
		AccountController.init(page.getActivity(), null).getSubAccounts(AccountStore.getTicket(), new AccountsLoadedCallback(this));
	}
}
