/*
 * On each click, opens the LoginHelper login over the fragment's activity, passing a
 * TertiaryAuthListener that gets the fragment back through this listener.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TertiaryAuthClickListener implements View.OnClickListener {

    FragSign2 fragment;

    TertiaryAuthClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View v) {
        LoginHelper.getInstance();
        LoginHelper.showLogin(fragment.getActivity(), new TertiaryAuthListener(this));
    }

}
