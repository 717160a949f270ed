/*
 * After a quick login completes, stores the password on the current user, encoded by
 * PreferenceStore, when the user's session key is way_quicklogin. It then reports the current user
 * through the shared login callback.
 */
package com.selrovan.usersdk;

final class QuickLoginSuccessCallback implements ActionCallback {
    private YYHLoginActivity activity;
    private final String password;

    QuickLoginSuccessCallback(YYHLoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onComplete() {
        Account currentUser;
        if ("way_quicklogin".equals((currentUser = AccountManager.getCurrentUser()).sessionKey)) {
            currentUser.password = PreferenceStore.encode(this.password);
            AccountStore.saveAccount(currentUser);
        }

        // The current user is fetched again for the notification, whether or not it was saved.
        ToastUtil.notifyLogin(YYHLoginActivity.mCallBack, this.activity.hostActivity, AccountManager.getCurrentUser());
    }
}
