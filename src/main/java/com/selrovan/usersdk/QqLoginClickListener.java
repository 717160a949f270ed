/*
 * On click, starts a login through the WeiboAuthHelper singleton from the fragment's activity. The
 * QqAuthListener it passes routes the result back to this same fragment.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class QqLoginClickListener implements OnClickListener {

    FragSign2 fragment;

    QqLoginClickListener(FragSign2 fragSign) {
        fragment = fragSign;
    }

    @Override
    public final void onClick(View v) {
        WeiboAuthHelper helper = WeiboAuthHelper.getInstance();
        helper.showLogin(fragment.getActivity(), new QqAuthListener(this));
    }
}
