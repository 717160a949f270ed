/*
 * Opens the more link of a PersonalNotificationDialog: extraText is treated as the URL for
 * AccountManager.openWebView.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class MoreClickListener implements OnClickListener {
    
    private PersonalNotificationDialog dialog;
    
    MoreClickListener(PersonalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Null or empty extraText makes the click do nothing.
        if (!TextUtils.isEmpty(dialog.extraText)) {
            AccountManager.openWebView(dialog.activity, dialog.extraText);
        }
    }

}
