/*
 * Receives the account list requested by AccountSwitchClickListener and passes it to that
 * listener's page, which shows it as sub-accounts.
 */
package com.selrovan.usersdk;

import java.util.List;

final class AccountListCallback implements ListCallback {
    private AccountSwitchClickListener listener;

    AccountListCallback(AccountSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onListLoaded(List list) {
        FragCenterFirstPage.showSubAccounts(listener.page, list);
    }
}
