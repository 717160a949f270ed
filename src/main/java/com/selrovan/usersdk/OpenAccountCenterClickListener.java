/*
 * Opens the account center when clicked. It passes the toolbar's activity, orientation,
 * unfoldOnStart flag and listener, plus the shared YYHAccountCenter.openShopListener.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class OpenAccountCenterClickListener implements OnClickListener {
    final YYHToolBar toolBar;

    OpenAccountCenterClickListener(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {

        AccountManager.openYYHAccountCenter(toolBar.activity,
                toolBar.orientation, toolBar.unfoldOnStart, toolBar.mListener, YYHAccountCenter.openShopListener);
    }
}
