/*
 * Click listener that calls the static FragSign2.login for the bound fragment on every click; the
 * clicked view is ignored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FragSignClearClick implements OnClickListener {
    private FragSign2 fragment;

    FragSignClearClick(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void onClick(View view) {
        FragSign2.login(this.fragment);
    }
}
