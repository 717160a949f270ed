/*
 * After quick login completes, hides section 0 and, for quick-login sessions, stores the typed
 * password.
 */
package com.selrovan.usersdk;

final class QuickLoginPasswordCallback implements ActionCallback {
	private FragCenterFirstPage page;
	private final String password;

	QuickLoginPasswordCallback(FragCenterFirstPage p, String pass) {
		page = p;
		password = pass;
	}
	@Override public final void onComplete() {
		FragCenterFirstPage.hideSection(page, 0);
		final Account acc = AccountManager.getCurrentUser();
		// The password is encoded before it is saved with the account.
		if (acc.sessionKey.equals("way_quicklogin")) {
			acc.password = PreferenceStore.encode(password);
			AccountStore.saveAccount(acc);
		}
	}
}
