/*
 * Tapping a name in the history fills the form from that account through adapter.sign and then
 * collapses the history list.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class HistoryNameClickListener implements OnClickListener {

    final AccountHistoryAdapter adapter;
    private final Account account;

    HistoryNameClickListener(AccountHistoryAdapter adapter, Account account) {
        this.adapter = adapter;
        this.account = account;
    }

    public final void onClick(View v) {
        adapter.sign.fillFields(account);
        adapter.sign.collapseHistory();
    }
}
