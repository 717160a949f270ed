/*
 * On click, opens the login activity from the main activity, with a MainLoginCallback that handles
 * the result.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class MainLoginClickListener implements OnClickListener {
    YYHMainActivity activity;

    MainLoginClickListener(YYHMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AccountManager.openYYHLoginActivity(this.activity, 1, new MainLoginCallback(this), true);
    }
}
