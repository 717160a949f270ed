/*
 * Callback for a user change started from the main activity: it shows a short toast with the
 * account's user name, using the activity reached through the click listener.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.selrovan.model.ChangeUserCallback;

final class ChangeUserToastCallback implements ChangeUserCallback {
    private ChangeUserClickListener parent;

    ChangeUserToastCallback(ChangeUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void updateViewByAccount(Account account) {
        Toast.makeText(this.parent.activity, account.userName, Toast.LENGTH_SHORT).show();
    }
}
