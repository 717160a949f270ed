/*
 * A tap on the attached view starts a login by passing the stored fragment to the static
 * FragSign2.login.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ActionClickListener implements OnClickListener {

    final FragSign2 fragment;

    ActionClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        FragSign2.login(fragment);
    }
}
