/*
 * Deletes one history row. It removes the row from the adapter's shared list by index and updates
 * the sign-in form when the first row goes. It then refreshes the list and removes the account
 * from AccountStore.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountDeleteClick implements OnClickListener {
    private AccountHistoryAdapter adapter;
    private final Account account;
    private final int position;

    AccountDeleteClick(AccountHistoryAdapter historyAdapter, int i, Account account2) {
        this.adapter = historyAdapter;
        this.position = i;
        this.account = account2;
    }

    @Override
    public final void onClick(View view) {
        // position is an int, so List.remove(int) removes by index; the refresh below makes
        // getView rebind the rows with fresh positions.
        this.adapter.accounts.remove(this.position);
        if (this.position == 0) {
            this.adapter.sign.fillFields(null);
            // Collapses the dropdown once the last row is gone.
            if (this.adapter.getCount() == 0) {
                this.adapter.sign.collapseHistory();
            }
        }
        this.adapter.notifyDataSetChanged();
        AccountStore.removeAccount(this.account);
    }
}
