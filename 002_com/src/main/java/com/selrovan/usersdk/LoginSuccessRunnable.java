/*
 * Completes a successful login on the UI side: while the activity is alive it shows a welcome
 * toast naming the account's nickname, or openName when that is empty. It then calls
 * LoginCallback.onLoginSuccess, even with a null or finishing activity, and finally finishes the
 * activity if it is still running.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.telmevia.sdk.LoginCallback;

final class LoginSuccessRunnable implements Runnable {
    private final Activity activity;
    private final Account account;
    private final LoginCallback callback;
    LoginSuccessRunnable(Activity activity, Account account, LoginCallback callback){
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
