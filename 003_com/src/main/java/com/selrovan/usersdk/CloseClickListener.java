/*
 * A click listener that passes each tap straight to the fragment's closeRetrieve and keeps no
 * state of its own.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {

    final FragSign2 fragment;

    CloseClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        fragment.closeRetrieve();
    }
}
