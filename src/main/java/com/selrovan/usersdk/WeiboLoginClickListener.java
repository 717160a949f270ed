/*
 * On click, starts a login through the QqAuthHelper singleton from the fragment's activity. The
 * WeiboAuthListener it passes routes the result back to this same fragment.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class WeiboLoginClickListener implements OnClickListener {

    FragSign2 fragment;

    WeiboLoginClickListener(FragSign2 fragSign) {
        fragment = fragSign;
    }

    @Override
    public final void onClick(View v) {
        QqAuthHelper helper = QqAuthHelper.getInstance();
        helper.showLogin(fragment.getActivity(), new WeiboAuthListener(this));
    }
}
