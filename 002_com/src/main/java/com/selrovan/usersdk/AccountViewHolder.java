/*
 * Holds the three row views that AccountHistoryAdapter looks up once and then reuses from the
 * row's tag.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AccountViewHolder {
    View container;
    LinearLayout deleteButton;
    TextView nameText;

    /**
     * The fragment argument is ignored.
     */
    AccountViewHolder(FragSign2 arg) {
    }
}
