/*
 * Click handler that switches the given FragSign2 fragment to its retrievePswTab panel.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SignTypeClickListener implements OnClickListener {
    final FragSign2 fragment;

    SignTypeClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.showPanel(fragment.retrievePswTab);
    }
}
