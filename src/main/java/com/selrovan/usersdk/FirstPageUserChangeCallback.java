/*
 * Adapts ChangeUserCallback to the first page. Each account change goes to the page's
 * updateViewByAccount, so the page shows the new user.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ChangeUserCallback;

final class FirstPageUserChangeCallback implements ChangeUserCallback {

        private FragCenterFirstPage page;

        FirstPageUserChangeCallback(FragCenterFirstPage page) {
            this.page = page;
        }

    @Override
    public final void updateViewByAccount(Account user) {
        page.updateViewByAccount(user);
    }
}
