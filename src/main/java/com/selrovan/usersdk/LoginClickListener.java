/*
 * On click, clears the remembered last login name and opens the quick login on the host activity;
 * the result goes to a RetryLoginCompleteListener.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginClickListener implements OnClickListener {
    YYHLoginActivity activity;

    LoginClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        QuickLoginHelper.getInstance();
        YYHLoginActivity.lastLoginName = "";
        QuickLoginHelper.showLogin(this.activity.hostActivity, new RetryLoginCompleteListener(this));
    }
}
