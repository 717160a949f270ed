/*
 * Keeps the SDK's process-wide login state in static fields: the current account, the activity the
 * SDK was last opened from, and the game's login and account callbacks. Each entry point records
 * the calling activity and then starts the login, splash or account-center screen. The account
 * center opens only once YYHSDKAPI reports a login; otherwise login runs first, with a callback
 * that carries the requested page. completeLogin and logout bracket a session. completeLogin
 * stores the account and schedules the ticket-reload task. logout clears the account and saved
 * tickets, then notifies the account callback.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.telmevia.sdk.AccountCallback;
import com.telmevia.sdk.LoginCallback;
import com.telmevia.sdk.YYHSDKAPI;

public class AccountManager {

    /**
     * 是否切换账号
     */
    public static boolean isSwithAccount = false;

    /**
     * 当前用户
     */
    static Account currentUser;

    /**
     * 当前的Activity
     */
    static Activity currentActivity;

    private static AccountCallback accountCallback;

    private static LoginCallback loginCallback;

    private static boolean debugModel = false;

    /**
     * Delay before the reload task posted by completeLogin runs: 1000 * 2 = 2000 ms.
     */
    private static int refreshDelay = 1000 * 2;

    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    static int sessionTimeout = 1000 * 60 * 10;

    /**
     * The Handler is created when the class loads, so it binds to the Looper of the thread that
     * first uses AccountManager. That thread must have a Looper.
     */
    static Handler handler = new Handler();

    /**
     * A single shared Runnable instance, so every completeLogin posts the same task object.
     */
    private static Runnable delayedTask = new ReloadTicketTask();

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 获取当前账号
     */
    public static Account getCurrentUser() {
        return currentUser;
    }

    /**
     * 设置当前登录账号
     */
    public static void setCurrentUser(Account user) {
        currentUser = user;
    }

    public static void setAccountCallback(AccountCallback callback) {
        accountCallback = callback;
    }

    public static AccountCallback getAccountCallback() {
        return accountCallback;
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static boolean isLogin() {
        // True whenever any account is set, whether it came from completeLogin or setCurrentUser.
        return getCurrentUser() != null ? true : false;
    }

    /**
     * 打开账号中心
     */
    public static void openYYHAccountCenter(Activity context, int page) {
        // Orientation and full-screen flag come from the game configuration in YYHSDKAPI.cpInfo.
        // This overload passes 0 as msgFromPage.
        int screenOrientation = YYHSDKAPI.cpInfo.orientation;
        boolean isFullScreen = YYHSDKAPI.cpInfo.isFullScreen;
        launchAccountCenter(context, screenOrientation, isFullScreen, page, 0);
    }

    public static void openYYHAccountCenter(Activity context, int page, int msgFromPage) {
        int screenOrientation = YYHSDKAPI.cpInfo.orientation;
        boolean isFullScreen = YYHSDKAPI.cpInfo.isFullScreen;
        launchAccountCenter(context, screenOrientation, isFullScreen, page, msgFromPage);
    }


    public static void openYYHLoginActivity(Activity context, int requestCode) {
        AccountManager.setCurrentActivity(context);
        YYHLoginActivity.launch(context, requestCode);
    }

    public static void openYYHSplash(Activity context, int requestCode, long nextStartTime) {
        AccountManager.setCurrentActivity(context);
        YYHSplashActivity.launch(context, requestCode, nextStartTime);
    }

    static void launchAccountCenter(Activity context, int screenOrientation, final boolean isFullScreen, final int page, final int msgFromPage) {

        if (YYHSDKAPI.isLogined()) {
            // The activity is recorded before the screen starts, so SDK code can reach it later
            // through getCurrentActivity.
            AccountManager.setCurrentActivity(context);
            Intent intent = new Intent();
            intent.putExtra("orientation", screenOrientation);
            intent.putExtra("fullscreen", isFullScreen);
            intent.putExtra("startPage", page);
            intent.putExtra("msgFromPage", msgFromPage);
            intent.setClass(context, YYHAccountCenterActivity.class);
            context.startActivity(intent);
        } else {  //登录再打开
            // Only the full-screen flag and the two page numbers are carried into the login
            // callback; screenOrientation is not passed.
            YYHSDKAPI.login(context, new AccountCenterLoginCallback(isFullScreen, page, msgFromPage));
        }
    }

    /**
     * 注销账号
     */
    public static void logout() {
        // currentUser is cleared first so that isLogin already returns false when onLogout runs.
        // clearTickets removes the saved tickets as well.
        currentUser = null;
        AccountStorage.clearTickets();

        if (getAccountCallback() != null) {
            getAccountCallback().onLogout();
        }
    }

    static void completeLogin(Account account) {
        currentUser = account;
        // postDelayed does not drop an already queued copy, so two completeLogin calls within
        // refreshDelay queue the task twice. The switch-account flag is reset because the login
        // has finished.
        handler.postDelayed(delayedTask, refreshDelay);
        isSwithAccount = false;
    }

    public static void setDebugModel(boolean debugModel) {
        AccountManager.debugModel = debugModel;
    }

    public static boolean isDebugModel() {
        return debugModel;
    }
}
