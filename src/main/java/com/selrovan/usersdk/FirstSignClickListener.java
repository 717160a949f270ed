/*
 * Click handler that returns the given FragSign2 fragment to panel 0 through its showPanel method.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FirstSignClickListener implements OnClickListener {
    final FragSign2 fragment;

    FirstSignClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.showPanel(0);
    }
}
