/*
 * On click it closes the hosting activity and clears the stored ticket and the current user. It
 * then reports onLogout to the account center listener.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final FragCenterFirstPage logoutFrag;

    LogoutClickListener(FragCenterFirstPage firstPage) {
        this.logoutFrag = firstPage;
    }

    @Override
    public final void onClick(View view) {
        this.logoutFrag.getActivity().finish();
        AccountStorage.cleanTicket();
        AccountManager.clearCurrentUser();
        YYHAccountCenter.mListener.onLogout();
    }
}
