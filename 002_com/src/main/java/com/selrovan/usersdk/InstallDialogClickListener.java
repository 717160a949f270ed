/*
 * Click handler for the install prompt: it closes the dialog first, then starts the install flow
 * through GlobalUtil.installSelrovan for the given activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class InstallDialogClickListener implements OnClickListener {

    InstallDialogClickListener(SelrovanInstallCheckTask task, InstallSelrovanDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    private final InstallSelrovanDialog dialog;
    private final Activity activity;

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        GlobalUtil.installSelrovan(activity);
    }
}
