/*
 * Click listener that calls the static FragSign2.quickGame for the bound fragment on each click,
 * whatever the view.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FragSignNextClick implements OnClickListener {
    private FragSign2 fragment;

    FragSignNextClick(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void onClick(View view) {
        FragSign2.quickGame(this.fragment);
    }
}
