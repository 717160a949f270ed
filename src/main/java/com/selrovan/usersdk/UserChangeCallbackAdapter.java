package com.selrovan.usersdk;

import com.selrovan.model.ChangeUserCallback;

final class UserChangeCallbackAdapter implements ChangeUserCallback {
	private FragCenterFirstPage page;

	UserChangeCallbackAdapter(FragCenterFirstPage p) {
		page = p;
	}
	@Override
	public final void updateViewByAccount(final Account acc) {
		// Forwards an account change to the center and the page so its views and requests use
		// that account.
		YYHAccountCenter.currentUser = acc;
		page.updateViewByAccount(acc);
	}
}
