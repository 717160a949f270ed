package com.selrovan.model;

import com.selrovan.usersdk.Account;

/**
 * Told of the account that a switch of user has logged in.
 */
public interface ChangeUserCallback {

	public void updateViewByAccount(Account account);
}
