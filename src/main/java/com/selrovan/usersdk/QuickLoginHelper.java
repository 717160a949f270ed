/*
 * Opens QQ's OAuth 2.0 authorization page, asking for a token with get_user_info scope, in an
 * AuthWebDialog reporting to the given listener.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class QuickLoginHelper {
    
    private static QuickLoginHelper instance = null;
    
    /**
     * Synchronized lazy singleton; showLogin is static and does not use it.
     */
    public synchronized static QuickLoginHelper getInstance() {
        if (instance == null) {
            instance = new QuickLoginHelper();
        }
        return instance;
    }
    
    public static void showLogin(Context context, AuthLoginListener listener) {
        String url = "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri=http://www.vendor.example/&display=mobile&scope=get_user_info";
        new AuthWebDialog(context, url, listener).show();
    }

}
