/*
 * Lazily created singleton guarded by the synchronized getInstance. The static showLogin opens an
 * AuthWebDialog on a fixed OAuth authorize URL that asks for a token response on a mobile display,
 * and passes the listener on.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class RenrenAuthHelper
{

    private static RenrenAuthHelper instance = null;

    public static synchronized RenrenAuthHelper getInstance()
    {
        if (instance == null)
        {
            instance = new RenrenAuthHelper();
        }
        return instance;
    }

    public static void showLogin(Context context, AuthLoginListener listener)
    {
        AuthWebDialog authDialog = new AuthWebDialog(context, "https://graph.renren.com/oauth/authorize?client_id=YOUR_RENREN_CLIENT_ID&redirect_uri=http://www.store.example/&response_type=token&display=mobile&scope=read_user_status",listener);
        authDialog.show();
    }

}
