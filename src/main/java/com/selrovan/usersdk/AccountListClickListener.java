/*
 * Flips FragSign2's saved-account history list open or closed on each click, reading the
 * fragment's accounts and historyList fields at click time rather than keeping copies.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the saved-account history list.
 */
final class AccountListClickListener implements OnClickListener {
    final FragSign2 fragment;

    AccountListClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no saved accounts, the click does nothing.
        if (fragment.accounts == null || fragment.accounts.size() == 0) {
            return;
        }
        // Visibility alone picks the branch: a VISIBLE list collapses, while INVISIBLE or GONE
        // opens it.
        if (fragment.historyList.getVisibility() == View.VISIBLE) {
            fragment.collapseHistory();
        } else {
            FragSign2.showHistory(fragment);
        }
    }
}
