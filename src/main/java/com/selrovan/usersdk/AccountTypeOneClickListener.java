package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the account center with 1 as the fourth argument.
 */
final class AccountTypeOneClickListener implements OnClickListener {
    final YYHToolBar toolBar;

    AccountTypeOneClickListener(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {

        AccountManager.startAccountCenter(toolBar.activity,
                toolBar.orientation, toolBar.unfoldOnStart,
                1, toolBar.mListener);
        // Clears the unread count kept in badgeCount; hotImage is left as it is.
        toolBar.badgeCount = 0;
    }
}
