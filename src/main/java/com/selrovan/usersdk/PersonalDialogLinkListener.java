/*
 * Opens the dialog's extraText as a URL in the SDK web view, using the dialog's activity. Null or
 * empty extraText makes the click do nothing.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class PersonalDialogLinkListener implements OnClickListener {

    private PersonalNotificationDialog dialog;

    PersonalDialogLinkListener(PersonalNotificationDialog personalNotificationDialog) {
        dialog = personalNotificationDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.extraText)) {
            AccountManager.openWebView(dialog.activity, dialog.extraText);
        }
    }
}
