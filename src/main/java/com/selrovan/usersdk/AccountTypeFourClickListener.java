/*
 * Forwards a toolbar click to AccountManager.startAccountCenter with the constant 4 and four
 * values taken from the YYHToolBar.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the account center with 4 as the fourth argument.
 */
final class AccountTypeFourClickListener implements OnClickListener {
    final YYHToolBar toolBar;

    AccountTypeFourClickListener(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {
        // The toolbar fields are read on each click, not at construction, so later changes to them
        // take effect.
        AccountManager.startAccountCenter(toolBar.activity,
                toolBar.orientation, toolBar.unfoldOnStart,
                4, toolBar.mListener);
    }
}
