/*
 * On success it hides section 0 of the first page; failure does nothing.
 */
package com.selrovan.usersdk;

final class QuickLoginCallback implements ResultCallback {
    final FragCenterFirstPage firstPage;
    private final String rawPassword;

    QuickLoginCallback(FragCenterFirstPage firstPage, String password) {
        this.firstPage = firstPage;
        this.rawPassword = password;
    }

    @Override
    public final void doWhenSuccess() {
        FragCenterFirstPage.hideSection(this.firstPage, 0);
        Account account = AccountManager.getCurrentUser();
        // Only when sessionKey equals way_quicklogin is the raw password encoded with
        // PreferenceStore.encode and the account persisted.
        if (account.sessionKey.equals("way_quicklogin")) {
            account.password = PreferenceStore.encode(this.rawPassword);
            AccountStorage.persisAccounts(account);
        }
    }

    @Override
    public final void doWhenFailed() {
    }
}
