/*
 * Confirm-button handler for NormalNotificationDialog. It stores whether the dialog should appear
 * again, as the inverse of its no-more-alert box, and then dismisses it. A ticked box saves false.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class NormalNotificationConfirmListener implements OnClickListener {

    private NormalNotificationDialog dialog;

    NormalNotificationConfirmListener(NormalNotificationDialog normalNotificationDialog) {
        dialog = normalNotificationDialog;
    }

    @Override
    public final void onClick(View v) {
        SecureStore.putBoolean2("key_if_show_cp_notification_dialog", !dialog.noMoreAlertCheckBox.isChecked());
        dialog.dismiss();
    }
}
