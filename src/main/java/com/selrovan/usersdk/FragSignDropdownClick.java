/*
 * Toggles the login-history dropdown: it collapses the list when visible and otherwise opens it
 * through showHistory.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FragSignDropdownClick implements OnClickListener {
    private FragSign2 fragment;

    FragSignDropdownClick(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void onClick(View view) {
        // With no saved accounts the click is ignored, so an empty list never opens.
        if (this.fragment.accounts != null && this.fragment.accounts.size() != 0) {
            if (this.fragment.historyList.getVisibility() == View.VISIBLE) {
                this.fragment.collapseHistory();
            } else {
                FragSign2.showHistory(this.fragment);
            }
        }
    }
}
