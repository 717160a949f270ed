package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FallbackLoginClickListener implements OnClickListener {
    YYHLoginActivity activity;

    FallbackLoginClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses LoginHelper instead of QuickLoginHelper, with getInstance still called before showLogin.
     */
    public final void onClick(View view) {
        LoginHelper.getInstance();
        LoginHelper.showLogin(this.activity.hostActivity, new FallbackLoginCompleteListener(this));
    }
}
