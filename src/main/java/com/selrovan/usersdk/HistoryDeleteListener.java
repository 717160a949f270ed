/*
 * Deletes one account from the history. The row is removed from the adapter's list at its bound
 * position, and the form is cleared when the first row was removed. The stored copy is deleted
 * last.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class HistoryDeleteListener implements OnClickListener {

    final AccountHistoryAdapter adapter;
    private final int position;
    private final Account account;

    HistoryDeleteListener(AccountHistoryAdapter adapter, int position, Account account) {
        this.adapter = adapter;
        this.position = position;
        this.account = account;
    }

    public final void onClick(View v) {
        // position was captured when the row was bound; notifyDataSetChanged below rebinds the
        // rows, so later taps see current positions.
        adapter.accounts.remove(position);
        if (position == 0) {
            adapter.sign.fillFields(null);
            // Once the list is empty, the history dropdown is collapsed as well.
            if (adapter.getCount() == 0) {
                adapter.sign.collapseHistory();
            }
        }
        adapter.notifyDataSetChanged();
        AccountStorage.deleteOneAccount(account);
    }
}
