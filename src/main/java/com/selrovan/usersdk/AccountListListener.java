/*
 * Receives the list of accounts once loading finishes.
 */
package com.selrovan.usersdk;

import java.util.List;

interface AccountListListener {
	void onAccountsLoaded(List<Account> paramList);
}
