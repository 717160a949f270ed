/*
 * Redraws the first page with whatever user AccountManager holds at the moment the runnable runs.
 */
package com.selrovan.usersdk;

final class RefreshUserViewRunnable implements Runnable {
    private FragCenterFirstPage page;

    RefreshUserViewRunnable(FragCenterFirstPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.updateViewByAccount(AccountManager.getCurrentUser());
    }
}
