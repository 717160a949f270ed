/*
 * Closes PersonalNotificationDialog's window-manager view and records whether that notification
 * may be shown again.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
    
    private PersonalNotificationDialog dialog;
    
    CloseClickListener(PersonalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.windowManager != null && dialog.view != null) {
            dialog.windowManager.removeView(dialog.view);
        }
        // Stores the inverse of the checkbox, so ticking it saves false.
        PreferenceStore.putBoolean("key_if_show_private_person_notification_dialog", !dialog.noMoreAlertCheckBox.isChecked());
    }

}
