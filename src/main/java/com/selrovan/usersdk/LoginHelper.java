/*
 * Opens Renren's OAuth authorization page, asking for a token in the redirect, inside an
 * AuthWebDialog that reports to the given listener.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class LoginHelper {
    
    private static LoginHelper instance = null;
    
    /**
     * Synchronized lazy singleton; showLogin is static and does not use it.
     */
    public synchronized static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }
    
    public static void showLogin(Context context, AuthLoginListener listener) {
        String url = "https://graph.renren.com/oauth/authorize?client_id=YOUR_RENREN_APP_ID&redirect_uri=http://www.vendor.example/&response_type=token&display=mobile&scope=read_user_status";
        new AuthWebDialog(context, url, listener).show();
    }

}
