/*
 * Fills the login form after a quick registration succeeds. The returned user name goes into the
 * name field, and the password field gets the auto-password hint. The name is also kept on the
 * activity and persisted.
 */
package com.selrovan.usersdk;

import com.selrovan.model.QuickRegisetStep;

final class QuickLoginSuccessCallback implements QuickRegisetStep
{
    private YYHLoginActivity activity;

    QuickLoginSuccessCallback(YYHLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doWhenSuccess(Account account)
    {
        this.activity.usernameInput.setText(account.userName);
        this.activity.passwordInput.setHint(Res.getResourceId("string", "yyh_login_dialog_layout_cell_un_auto_psw"));
        // This is set before the store call because the call reads this field, and
        // SecureStore.init2 must already have run.
        this.activity.pendingUsername = account.userName;
        SecureStore.putString2("quick_login_username", this.activity.pendingUsername);
    }
}
