/*
 * Login callback whose only visible effect is turning on the SDK toolbar once login succeeds.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.telmevia.sdk.LoginCallback;
import com.telmevia.sdk.YYHSDKAPI;

final class LoginButtonCallback
    implements LoginCallback
{
    /**
     * Cancel and error both return without action, so the toolbar is left as it was before the
     * attempt.
     */
    @Override
    public final void onLoginCancel()
    {
    }

    @Override
    public final void onLoginError(Activity activity, ErrorMsg errormsg)
    {
    }

    @Override
    public final void onLoginSuccess(Activity activity, Account account)
    {
    	YYHSDKAPI.showToolbar(true);
    }
    LoginButtonCallback(LoginButtonListener loginbuttonlistener)
    {
    }
}
