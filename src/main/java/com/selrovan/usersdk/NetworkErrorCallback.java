/*
 * SMS-request callback that closes the shared dialog first and then shows a toast. It shows a
 * fixed network-error text on error or the server's message on a response, and success does
 * nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseWhole;

final class NetworkErrorCallback implements SmsRequestCallback
{
    private YYHLoginActivity activity;

    NetworkErrorCallback(YYHLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorMsg errorMsg)
    {
        GlobalUtil.dismissDialog();
        GlobalUtil.showToast(this.activity, "网络错误");
    }

    @Override
    public final void onResponse(ResponseWhole response)
    {
        GlobalUtil.dismissDialog();
        GlobalUtil.showToast(this.activity, response.message);
    }

    @Override
    public final void onSuccess()
    {
    }
}
