/*
 * Submits the create-sub-account form: the nickname typed in SubAccountDialog and the ticket of
 * its lastAccount go to createSubAccount, whose success is handled by CreateSubAccountCallback.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class CreateSubAccountLoginClickListener implements OnClickListener {
    
    /**
     * Package-visible so CreateSubAccountCallback can reach the dialog.
     */
    SubAccountDialog dialog;
    
    CreateSubAccountLoginClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String nickname = dialog.nicknameEdit.getText().toString();
        Activity a = (Activity) dialog.mContext;
        AccountController.init(a, null).createSubAccount(dialog.lastAccount.ticket, nickname,
                new CreateSubAccountCallback(this));
    }
}
