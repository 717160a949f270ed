/*
 * Lets the Back key cancel an AuthWebDialog through its cancelDialog method.
 */
package com.selrovan.usersdk;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyListener implements OnKeyListener {

    private AuthWebDialog dialog;

    BackKeyListener(AuthWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacting only on ACTION_UP runs cancelDialog once per press; returning false leaves the
        // event unconsumed for the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.dialog.cancelDialog();
        }
        return false;
    }

}
