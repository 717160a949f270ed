/*
 * Acknowledges a NormalNotificationDialog: saves whether it may appear again, then dismisses it.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class KnownClickListener implements OnClickListener {

    private NormalNotificationDialog dialog;

    KnownClickListener(NormalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Saved as the checkbox's inverse, so ticking it stores false.
        PreferenceStore.putBoolean("key_if_show_cp_notification_dialog", !dialog.noMoreAlertCheckBox
                .isChecked());
        dialog.dismiss();
    }
}
