/*
 * Starts a third-party login from YYHLoginActivity by opening the WeiboAuthHelper authorization
 * dialog on its hostActivity.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginActivityHolder implements OnClickListener {
    
    YYHLoginActivity activity;

    LoginActivityHolder(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clears the remembered login name before the external login begins.
        YYHLoginActivity.lastLoginName = "";
        WeiboAuthHelper.getInstance();
        WeiboAuthHelper.showLogin(activity.hostActivity, new HolderLoginCompleteListener(this));
    }
    
}
