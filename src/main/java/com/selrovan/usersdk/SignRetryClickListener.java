/*
 * Each click switches the fragment to its retrievePswTab panel, the same target as
 * SignRetrievePswClickListener.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignRetryClickListener implements View.OnClickListener {
    private FragSign2 fragment;

    SignRetryClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    public final void onClick(View v) {
        fragment.showPanel(fragment.retrievePswTab);
    }
}
