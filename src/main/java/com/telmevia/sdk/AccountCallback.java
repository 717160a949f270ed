package com.telmevia.sdk;

import com.selrovan.usersdk.Account;

/**
 * 用户消息接收回调: told when the user logs out or switches account in the account center.
 */
public interface AccountCallback {

	public void onLogout();

	public void onSwitchAccount(Account oldAccount, Account newAccount);
}
