/*
 * Asks FragSign2 to show the panel whose index is held in its retrievePswTab field, read at each
 * click rather than stored here.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Switches the sign-in fragment to the retrieve area.
 */
final class SecondSignClickListener implements OnClickListener {
    final FragSign2 fragment;

    SecondSignClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.showPanel(fragment.retrievePswTab);
    }
}
