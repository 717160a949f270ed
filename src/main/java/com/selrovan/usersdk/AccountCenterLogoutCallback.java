/*
 * Account-center listener for the main activity's account-center button: a logout hides the
 * activity's toolbar if it has one, and account changes are ignored.
 */
package com.selrovan.usersdk;

final class AccountCenterLogoutCallback implements AccountCenterListener {
    private MainAccountCenterClickListener parent;

    AccountCenterLogoutCallback(MainAccountCenterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onChangeAccount(Account oldAccount, Account newAccount) {
    }

    @Override
    public final void onLogout() {
        if (this.parent.activity.toolBar != null) {
            this.parent.activity.toolBar.hide();
        }

    }
}
