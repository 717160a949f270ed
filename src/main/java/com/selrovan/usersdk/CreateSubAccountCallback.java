/*
 * Receives the success result of creating a sub-account and signs straight into it: the new ticket
 * goes to changeUser with the dialog's callback, then the SubAccountDialog closes.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ResponseWhole;

final class CreateSubAccountCallback {

    private CreateSubAccountLoginClickListener outer;
    
    CreateSubAccountCallback(CreateSubAccountLoginClickListener outer) {
        this.outer = outer;
    }

    public final void onLoginSuccess(ResponseWhole mResponseWhole) {
        Activity a = (Activity) outer.dialog.mContext;
        AccountController.init(a, YYHLoginActivity.mCallBack).changeUser(mResponseWhole.ticket, outer.dialog.callback);
        outer.dialog.dismiss();
    }

}
