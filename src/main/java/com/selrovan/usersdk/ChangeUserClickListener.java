/*
 * On click, starts a user change through AccountManager, with a callback that toasts the user name
 * of the resulting account.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ChangeUserClickListener implements OnClickListener {
    YYHMainActivity activity;

    ChangeUserClickListener(YYHMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AccountManager.changeUser(this.activity, new ChangeUserToastCallback(this));
    }
}
