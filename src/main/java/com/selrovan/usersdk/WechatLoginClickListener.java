/*
 * On click, starts a login through the RenrenAuthHelper singleton from the fragment's activity. It
 * passes an AuthTokenListener built from this listener.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class WechatLoginClickListener implements OnClickListener {

    FragSign2 fragment;

    WechatLoginClickListener(FragSign2 fragSign) {
        fragment = fragSign;
    }

    @Override
    public final void onClick(View v) {
        RenrenAuthHelper helper = RenrenAuthHelper.getInstance();
        helper.showLogin(fragment.getActivity(), new AuthTokenListener(this));
    }
}
