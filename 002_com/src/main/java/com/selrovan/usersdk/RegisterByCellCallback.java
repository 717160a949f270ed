/*
 * SMS-request callback for registering by phone number. Errors and server responses show their
 * message as a toast and close the shared dialog, while success goes on to register and log in.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseWhole;

final class RegisterByCellCallback
implements SmsRequestCallback
{
    private YYHLoginActivity activity;

    RegisterByCellCallback(YYHLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorMsg errorMsg)
    {
        GlobalUtil.showToast(this.activity.activity, errorMsg.message);
        GlobalUtil.dismissDialog();
    }

    @Override
    public final void onResponse(ResponseWhole response)
    {
        GlobalUtil.showToast(this.activity, response.message);
        GlobalUtil.dismissDialog();
    }

    @Override
    public final void onSuccess()
    {
        // Uses the phone number and password already held on the activity, so both must be filled
        // in before the SMS request is sent.
        GlobalUtil.registerAndLoginByCellNum(this.activity, this.activity.quickLoginCallback, this.activity.phoneNumber, this.activity.password, AccountManager.loginCallback);
    }
}
