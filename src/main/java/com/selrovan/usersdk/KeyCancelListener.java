/*
 * Closes the owning WebAuthDialog when back is pressed.
 */
package com.selrovan.usersdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 用于监听按键
 */
final class KeyCancelListener implements DialogInterface.OnKeyListener {
    private WebAuthDialog dialog;

    KeyCancelListener(WebAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            dialog.close();
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // follows the close.
        return false;
    }
}
