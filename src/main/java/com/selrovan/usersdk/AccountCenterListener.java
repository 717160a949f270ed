package com.selrovan.usersdk;

/**
 * The host's listener for what the user does in the account center: logging out, or switching to
 * another account.
 */
public interface AccountCenterListener {

	public void onLogout();

	public void onChangeAccount(Account oldAccount, Account newAccount);
}
