package com.selrovan.model;

import com.selrovan.usersdk.Account;

/**
 * Called with the account that a quick registration created.
 */
public interface QuickLoginStep {

	public void doWhenSuccess(Account account);
}
