package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FallbackLoginClickListener implements OnClickListener {
    YYHLoginActivity activity;

    FallbackLoginClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses LoginHelper instead of QuickLoginHelper, with prepare still called before authorize.
     */
    public final void onClick(View view) {
        LoginHelper.prepare();
        LoginHelper.authorize(this.activity.hostActivity, new FallbackLoginCompleteListener(this));
    }
}
