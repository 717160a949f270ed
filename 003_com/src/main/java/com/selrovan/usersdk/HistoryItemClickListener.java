/*
 * Tapping a history row first copies that row's account into the fragment through fillAccount and
 * then calls resetLoginViews, always in that order.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class HistoryItemClickListener implements OnClickListener {

    final AccountHistoryAdapter adapter;
    private final Account account;

    HistoryItemClickListener(AccountHistoryAdapter adapter, Account account) {
        this.adapter = adapter;
        this.account = account;
    }

    public final void onClick(View v) {
        adapter.fragment.fillAccount(account);
        adapter.fragment.resetLoginViews();
    }
}
