/*
 * Keeps the SDK's login state in static fields and opens its screens. Each open method records the
 * calling activity in currentActivity before it starts an intent. The intent's extras carry the
 * orientation, full-screen flag and start page, taken from YYHSDKAPI.cpInfo unless the caller
 * passes them. setCurrentUser stores the account and schedules clearUserRunnable on the shared
 * handler. changeUser needs a current user; it sends the saved ticket through UserSdkManager, and
 * AccountResponseParser handles the reply.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.selrovan.model.ChangeUserCallback;
import com.telmevia.sdk.AccountCallback;
import com.telmevia.sdk.InitCallback;
import com.telmevia.sdk.LoginCallback;
import com.telmevia.sdk.YYHSDKAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountManager {
   protected static boolean isSwithAccount = false;
   static Account currentUser;
   static Activity currentActivity;
   /**
    * 600000 ms is ten minutes.
    */
   static int sessionTimeoutMillis = 600000;
   /**
    * Delay of 2000 ms before the runnable that setCurrentUser schedules runs.
    */
   private static int switchDelayMillis = 2000;
   /**
    * Created when the class loads, so it posts to the looper of the thread that first uses
    * AccountManager; that thread must have a looper, or the constructor throws.
    */
   static Handler handler = new Handler();
   private static boolean debugMode = false;
   public static AccountCallback accountCallback;
   public static LoginCallback loginCallback;
   private static Runnable clearUserRunnable = new TicketRefresher();

   public static Activity getCurrentActivity() {
      return currentActivity;
   }

   /**
    * Only checks the static field; the context is not used.
    */
   public static boolean isLogin(Context context) {
      return currentUser != null;
   }

   public static Account getCurrentUser() {
      return currentUser;
   }

   /**
    * Clears the session whatever account is passed, including null.
    */
   static void logout(Account account) {
      currentUser = null;
   }

   public static void openYYHLoginActivity(Activity activity) {
      currentActivity = activity;
      Intent intent = new Intent();
      intent.setClass(activity, YYHLoginActivity.class);
      intent.putExtra("orientation", YYHSDKAPI.cpInfo.orientation);
      activity.startActivity(intent);
   }

   public static void openYYHAccountCenter(Activity activity) {
      openAccountCenterInternal(activity, YYHSDKAPI.cpInfo.orientation, YYHSDKAPI.cpInfo.isFullScreen, 0);
   }

   public static void openYYHAccountCenter(Activity activity, int startPage) {
      openAccountCenterInternal(activity, YYHSDKAPI.cpInfo.orientation, YYHSDKAPI.cpInfo.isFullScreen, startPage);
   }

   /**
    * The account center opens only for a logged-in user. Otherwise a short toast is shown and the
    * toolbar is hidden.
    */
   private static void openAccountCenterInternal(Activity activity, int orientation, boolean fullScreen, int startPage) {
      if(YYHSDKAPI.isLogined(activity)) {
         currentActivity = activity;
         Intent intent;
         (intent = new Intent()).putExtra("orientation", orientation);
         intent.putExtra("fullscreen", fullScreen);
         intent.putExtra("startPage", startPage);
         intent.setClass(activity, YYHAccountCenter.class);
         activity.startActivity(intent);
      } else {
         Toast.makeText(activity, "\u8bf7\u5148\u767b\u5f55", 0).show();
         YYHSDKAPI.showToolbar(false);
      }
   }

   public static void openYYHSplash(Activity activity, int orientation, long animTime, InitCallback listener) {
      currentActivity = activity;
      // The splash activity reads its callback from this static field, so it must be set before
      // the activity starts; a second call replaces the earlier listener.
      YYHSplashActivity.mListener = null;
      YYHSplashActivity.mListener = listener;
      Intent intent;
      (intent = new Intent()).putExtra("orientation", orientation);
      intent.putExtra("animTime", animTime);
      intent.setClass(activity, YYHSplashActivity.class);
      activity.startActivity(intent);
   }

   static void openWebPage(Context context, String url) {
      Intent intent;
      (intent = new Intent()).setClass(context, YYHWebviewActivity.class);

      // The URL is URL-encoded as UTF-8 before it goes into the extras; if encoding throws, the
      // activity still starts without the extra.
      try {
         intent.putExtra("", URLEncoder.encode(url, "UTF-8"));
      } catch (UnsupportedEncodingException ex) {
         ex.printStackTrace();
      }

      context.startActivity(intent);
   }

   /**
    * Each call posts another clearUserRunnable to run 2000 ms later, and it resets the
    * account-switch flag.
    */
   static void setCurrentUser(Account account) {
      currentUser = account;
      handler.postDelayed(clearUserRunnable, (long)switchDelayMillis);
      isSwithAccount = false;
   }

   static void clearCurrentUser() {
      currentUser = null;
   }

   public static void changeUser(Activity activity, ChangeUserCallback callback) {
      if(getCurrentUser() == null) {
         GlobalUtil.showToast(activity, "\u8bf7\u5148\u767b\u9646");
      } else {
         // The request uses the ticket from AccountStore, not one read from currentUser.
         UserSdkManager.getInstance(activity, (String)null).requestChangeUser(AccountStore.getSavedTicket(), new AccountResponseParser(activity, callback));
      }
   }

   public static void setDebugModel(boolean debug) {
      debugMode = debug;
   }

   public static boolean isDebugModel() {
      return debugMode;
   }
}
