/*
 * Runs the success step of login: if the activity is still active it shows a welcome toast with
 * the nickname, falling back to openName when the nickname is empty. It then hands activity and
 * account to LoginCallback.onLoginSuccess, even when the activity is null or finishing, and
 * finishes the activity afterwards if it is still running.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.telmevia.sdk.LoginCallback;

final class LoginSuccessCallbackRunnable implements Runnable{
    private final Activity activity;
    private final Account account;
    private final LoginCallback callback;
    LoginSuccessCallbackRunnable(Activity activity, Account account, LoginCallback callback){
        this.activity = activity;
        this.account = account;
        this.callback = callback;
    }
    @Override
    public void run() {
        if(activity != null && !activity.isFinishing()){
            //弹出欢迎提示
            String name = TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName;
            GlobalUtil.showWelcomeToast(activity, name);
        }
        callback.onLoginSuccess(activity, account);
        if(activity != null && !activity.isFinishing())activity.finish();
    }
}
