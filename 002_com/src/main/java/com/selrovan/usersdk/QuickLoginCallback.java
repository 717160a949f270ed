/*
 * Refresh hook for the first page. It calls FragCenterFirstPage.hideSection with 0. If the current
 * user logged in by quick login, it encrypts the password into the phoneNumber field and saves the
 * account.
 */
package com.selrovan.usersdk;

final class QuickLoginCallback implements Refreshable {
    private FragCenterFirstPage page;
    private final String password;

    QuickLoginCallback(FragCenterFirstPage page, String password) {
        this.page = page;
        this.password = password;
    }

    @Override
    public final void refresh() {
        FragCenterFirstPage.hideSection(page, 0);
        Account user = AccountManager.getCurrentUser();
        if ("way_quicklogin".equals(user.extraInfo)) {
                user.phoneNumber = SecureStore.encryptString(password);
                AccountStore.saveAccount(user);
        }
    }
}
