/*
 * Orders accounts by last login time, newest first: a larger lastLoginTime sorts ahead, so 200
 * comes before 100.
 */
package com.selrovan.usersdk;

import java.util.Comparator;

/** 账号的排序，依照最后登陆时间 */
final class AccountComparator implements Comparator<Account> {
	private AccountComparator() {
	}

	@Override
	public final int compare(Account a1, Account a2) {
		// Compares explicitly rather than subtracting, so the long values never overflow into an
		// int; equal times return 0.
		return a1.lastLoginTime > a2.lastLoginTime ? -1 : (a1.lastLoginTime < a2.lastLoginTime ? 1 : 0);
	}
}
