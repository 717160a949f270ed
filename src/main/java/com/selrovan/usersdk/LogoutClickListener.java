/*
 * On click, closes the hosting activity, deletes the stored tickets, clears the user session, then
 * reports the logout to the account center's listener.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LogoutClickListener implements OnClickListener {

	private FragCenterFirstPage page;

	LogoutClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View arg0) {
		page.getActivity().finish();
		AccountStore.removeTicketsFromFile();
		AccountManager.clearUserSession();
		YYHAccountCenter.mListener.onLogout();
	}
}
