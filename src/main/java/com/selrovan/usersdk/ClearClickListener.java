/*
 * Passes each tap to the static FragSign2.quickGame with the fragment given at construction, and
 * keeps no other state.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearClickListener implements OnClickListener {

    final FragSign2 fragment;

    ClearClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        FragSign2.quickGame(fragment);
    }
}
