/*
 * Holds the child views of one history row, found once when the row is inflated and kept as the
 * row's tag for reuse.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HistoryViewHolder {

    final FragSign2 fragment;
    LinearLayout deleteButton;
    View itemContainer;
    TextView usernameView;

    HistoryViewHolder(FragSign2 fragment) {
        this.fragment = fragment;
    }
}
