/*
 * On each click, opens the QuickLoginHelper login over the fragment's activity, passing a
 * SecondaryAuthListener that gets the fragment back through this listener.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SecondaryAuthClickListener implements View.OnClickListener {

    FragSign2 fragment;

    SecondaryAuthClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View v) {
        QuickLoginHelper.getInstance();
        QuickLoginHelper.showLogin(fragment.getActivity(), new SecondaryAuthListener(this));
    }

}
