/*
 * Shows a web dialog for QQ OAuth login and passes its result to the caller's listener; a lazily
 * created shared instance is also offered.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class QqAuthHelper
{
    private static QqAuthHelper instance = null;

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized QqAuthHelper getInstance()
    {
        if (instance == null)
        {
            instance = new QqAuthHelper();
        }
        return instance;
    }

    /**
     * Static, so no instance is needed; each call builds and shows a new dialog requesting a token
     * response with user-info scope.
     */
    public static void showLogin(Context context, AuthLoginListener listener)
    {
        AuthWebDialog authDialog = new AuthWebDialog(context, "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri=http://www.store.example/&display=mobile&scope=get_user_info", listener);
        authDialog.show();
    }

}
