/*
 * When the quick-login step succeeds, this fills the username input with the account's user name
 * and records that name as the static last login name.
 */
package com.selrovan.usersdk;

import com.selrovan.model.QuickLoginStep;

final class QuickLoginStepListener implements QuickLoginStep {
    private YYHLoginActivity activity;

    QuickLoginStepListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doWhenSuccess(Account account) {
        this.activity.usernameInput.setText(account.userName);
        YYHLoginActivity.lastLoginName = account.userName;
    }
}
