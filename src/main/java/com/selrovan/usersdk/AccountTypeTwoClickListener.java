/*
 * Forwards a toolbar click to AccountManager.startAccountCenter with the constant 2 and four
 * values taken from the YYHToolBar.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the account center with 2 as the fourth argument.
 */
final class AccountTypeTwoClickListener implements OnClickListener {
    final YYHToolBar toolBar;

    AccountTypeTwoClickListener(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {
        // Unlike AccountTypeOneClickListener, this click leaves badgeCount as it is.
        AccountManager.startAccountCenter(toolBar.activity,
                toolBar.orientation, toolBar.unfoldOnStart,
                2, toolBar.mListener);
    }
}
