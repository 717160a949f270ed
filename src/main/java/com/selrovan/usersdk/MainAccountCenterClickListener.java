/*
 * On click, opens the account center from the main activity, with a listener that hides the
 * activity's toolbar on logout.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class MainAccountCenterClickListener implements OnClickListener {
    YYHMainActivity activity;

    MainAccountCenterClickListener(YYHMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AccountManager.openYYHAccountCenter(this.activity, 1, false, new AccountCenterLogoutCallback(this), null);
    }
}
