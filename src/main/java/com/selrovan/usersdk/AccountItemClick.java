/*
 * Row-container click: passes the row's account to the sign fragment's fillFields and then
 * collapses the history dropdown, with the same effect as AccountNameClick.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountItemClick implements OnClickListener {
    private AccountHistoryAdapter adapter;
    private final Account account;

    AccountItemClick(AccountHistoryAdapter historyAdapter, Account account2) {
        this.adapter = historyAdapter;
        this.account = account2;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.sign.fillFields(this.account);
        this.adapter.sign.collapseHistory();
    }
}
