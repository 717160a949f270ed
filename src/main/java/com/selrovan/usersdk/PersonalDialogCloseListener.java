/*
 * Close-button handler for PersonalNotificationDialog. It removes the dialog's view from its
 * WindowManager when both are set. It then saves the inverse of the no-more-alert box under the
 * personal-notification key, so a ticked box stores false.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalDialogCloseListener implements OnClickListener {

    private PersonalNotificationDialog dialog;

    PersonalDialogCloseListener(PersonalNotificationDialog personalNotificationDialog) {
        dialog = personalNotificationDialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.windowManager != null && dialog.view != null) {
            dialog.windowManager.removeView(dialog.view);
        }
        SecureStore.putBoolean2("key_if_show_private_person_notification_dialog",
                        !dialog.noMoreAlertCheckBox.isChecked());
    }
}
