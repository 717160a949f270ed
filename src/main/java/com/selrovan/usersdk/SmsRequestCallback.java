/*
 * Callback for an SMS request, with separate hooks for an error, a server response and success.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseWhole;

abstract interface SmsRequestCallback
{
    public abstract void onError(ErrorMsg errorMsg);

    public abstract void onResponse(ResponseWhole response);

    public abstract void onSuccess();
}
