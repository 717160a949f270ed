package com.selrovan.usersdk;

final class AccountInfoCallback implements ResultCallback {
    final FragCenterFirstPage firstPage;

    AccountInfoCallback(FragCenterFirstPage accountInfoFrag) {
        this.firstPage = accountInfoFrag;
    }

    @Override
    public final void doWhenSuccess() {
        // Passes value 1 and the account center's current account to the page.
        FragCenterFirstPage.access$600(this.firstPage, 1);
        FragCenterFirstPage.access$700(this.firstPage, YYHAccountCenter.currentAccount);
    }

    @Override
    public final void doWhenFailed() {
    }
}
