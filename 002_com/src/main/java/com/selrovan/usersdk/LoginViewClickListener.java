/*
 * Handles a click on the login view by calling YYHLoginActivity.setQuickLoginEnabled with true for
 * the activity it was built with.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LoginViewClickListener implements View.OnClickListener
{
    private YYHLoginActivity activity;

    LoginViewClickListener(YYHLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        YYHLoginActivity.setQuickLoginEnabled(this.activity, true);
    }
}
