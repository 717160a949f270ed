/*
 * On success it hides section 1 of the first page and redraws it from
 * YYHAccountCenter.currentUser. Failure leaves the page unchanged.
 */
package com.selrovan.usersdk;

final class AccountInfoCallback implements ResultCallback {
    final FragCenterFirstPage firstPage;

    AccountInfoCallback(FragCenterFirstPage accountInfoFrag) {
        this.firstPage = accountInfoFrag;
    }

    @Override
    public final void doWhenSuccess() {
        FragCenterFirstPage.hideSection(this.firstPage, 1);
        this.firstPage.updateViewByAccount(YYHAccountCenter.currentUser);
    }

    @Override
    public final void doWhenFailed() {
    }
}
