/*
 * Switches the signed-in user when a row of the SubAccountDialog account list is tapped, then
 * closes that dialog.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class AccountItemClickListener implements OnItemClickListener {

    private SubAccountDialog dialog;

    AccountItemClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity a = (Activity) dialog.mContext;
        // The list position indexes dialog.accounts directly, which matches the row order
        // SubAccountListAdapter builds; the dialog's callback is passed on to changeUser.
        AccountController.init(a, YYHLoginActivity.mCallBack).changeUser(((Account) dialog.accounts.get(position)).ticket,
                dialog.callback);
        dialog.dismiss();
    }

}
