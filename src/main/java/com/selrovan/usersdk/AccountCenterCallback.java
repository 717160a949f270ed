/*
 * Reacts to account-center events for the main activity: a logout hides its toolbar, reached
 * through the parent callback chain, and an account change is only logged.
 */
package com.selrovan.usersdk;

final class AccountCenterCallback implements AccountCenterListener {
    private MainLoginCallback parent;

    AccountCenterCallback(MainLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onLogout() {
        // The hide call is skipped when the activity holds no toolbar.
        if (this.parent.parent.activity.toolBar != null) {
            this.parent.parent.activity.toolBar.hide();
        }

    }

    @Override
    public final void onChangeAccount(Account oldAccount, Account newAccount) {
        Log.e("demo", "demo_onchange" + oldAccount.openName + " " + newAccount.openName);
    }
}
