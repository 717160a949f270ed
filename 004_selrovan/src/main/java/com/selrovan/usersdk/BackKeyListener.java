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
        this.dialog.cancelDialog();
        return false;
    }

}
