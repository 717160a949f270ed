/*
 * Opens Weibo's OAuth 2 authorization page in mobile display, asking for a token and not forcing a
 * fresh login, inside an AuthWebDialog reporting to the listener.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class WeiboAuthHelper {
    
    private static WeiboAuthHelper instance = null;
    
    /**
     * Synchronized lazy singleton; showLogin is static and does not use it.
     */
    public synchronized static WeiboAuthHelper getInstance() {
        if (instance == null) {
            instance = new WeiboAuthHelper();
        }
        return instance;
    }
    
    public static void showLogin(Context context, AuthLoginListener listener) {
        String url = "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_ID&redirect_uri=http://www.vendor.example/market/auth/tpLogin.action&display=mobile&forcelogin=false&response_type=token";
        new AuthWebDialog(context, url, listener).show();
    }

}
