/*
 * Each click shows the fragment's retrievePswTab panel through showPanel; the clicked view is not
 * used.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignRetrievePswClickListener implements View.OnClickListener {
    private FragSign2 fragment;

    SignRetrievePswClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    public final void onClick(View v) {
        fragment.showPanel(fragment.retrievePswTab);
    }
}
