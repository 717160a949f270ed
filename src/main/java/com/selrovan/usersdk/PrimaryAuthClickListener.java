/*
 * On each click, opens the WeiboAuthHelper login over the fragment's activity, passing a
 * PrimaryAuthListener that gets the fragment back through this listener.
 */
package com.selrovan.usersdk;

import android.view.View;

final class PrimaryAuthClickListener implements View.OnClickListener {

    FragSign2 fragment;

    PrimaryAuthClickListener(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View v) {
        WeiboAuthHelper.getInstance();
        WeiboAuthHelper.showLogin(fragment.getActivity(), new PrimaryAuthListener(this));
    }

}
