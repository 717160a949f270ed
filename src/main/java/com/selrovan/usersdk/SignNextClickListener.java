/*
 * Toggles the fragment's account history. With a null or empty accounts list a click does nothing;
 * otherwise a visible historyList is collapsed, and one that is invisible or gone is shown through
 * FragSign2.showHistory.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignNextClickListener implements View.OnClickListener {
    private FragSign2 fragment;

    SignNextClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.accounts != null && fragment.accounts.size() != 0) {
            if (fragment.historyList.getVisibility() == View.VISIBLE) {
                fragment.collapseHistory();
            } else {
                FragSign2.showHistory(fragment);
            }
        }
    }
}
