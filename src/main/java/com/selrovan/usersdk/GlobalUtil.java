/*
 * Static helpers shared across the user SDK. They read the CP credentials from YYHSDKAPI.cpInfo
 * and keep the loading dialog and the ticket-login dialog in static fields, one of each. A login
 * result flows from convertToAccount into a notify method, then into dispatchLoginResult, which
 * fires check-in requests, may show a custom toast, and posts a delayed success runnable on the
 * shared handler. Notification helpers compare a server id with the last id kept in SecureStore to
 * decide whether to show a dialog. The remaining helpers start async tasks for SMS, registration
 * and framework install, or format and write debug data.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseWhole;
import com.tendcloud.tenddata.LYPlatformAnalytics;
import com.telmevia.sdk.LoginCallback;
import com.telmevia.sdk.YYHSDKAPI;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalUtil {

    /**
     * Created when the class first loads, so it binds to that thread's Looper. The delayed login
     * callbacks posted by dispatchLoginResult run on that thread.
     */
    private static Handler handler = new Handler();

    /**
     * Each cpInfo getter returns a default (0 or an empty string) while YYHSDKAPI.cpInfo is still
     * null, so callers always get a value.
     */
    public static int getLoginId() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.loginId;
        } else {
            return 0;
        }
    }

    public static String getLoginKey() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.loginKey;
        } else {
            return "";
        }
    }

    public static String getAppid() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.appid;
        } else {
            return "";
        }
    }

    public static String getAppkey() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.appkey;
        } else {
            return "";
        }
    }

    public static String getSDKVersionName() {
        return "6.2.0";
    }


    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless AccountManager reports debug mode.
     */
    public static void showDebugToast(Context context, String text) {
        if (AccountManager.isDebugModel()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only one loading dialog is tracked. showDialog replaces this reference, and dismissDialog
     * acts only on the dialog it currently holds.
     */
    private static LoadingDialog progressDialog;

    /**
     * Returns silently on a null context. Dismissing first keeps an earlier dialog from staying on
     * screen after its reference is overwritten.
     */
    public static void showDialog(String str, Context context) {
        if (context == null) {
            return;
        }

        dismissDialog();

        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(str);
        progressDialog.show();
    }

    private static TicketLoginDialog ticketLoginDialog;

    /**
     * Same dismiss-then-replace pattern as showDialog, except that this dialog can be cancelled.
     */
    public static void showTickLoginDialog(Context context) {
        if (context == null) {
            return;
        }

        dismissTickLoginDialog();

        ticketLoginDialog = new TicketLoginDialog(context);
        ticketLoginDialog.setCancelable(true);
        ticketLoginDialog.show();
    }

    public static void dismissTickLoginDialog() {
        if (ticketLoginDialog != null && ticketLoginDialog.isShowing()) {
            ticketLoginDialog.dismiss();
        }
    }

    public static void setTicketLoginContinueTag(boolean tag) {
        ticketLoginContinueTag = tag;
    }

    public static boolean getTicketLoginContinueTag() {
        return ticketLoginContinueTag;
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private static String imei;

    /**
     * 是否继续使用ticket 登录，如果为false，则不再使用
     */
    private static boolean ticketLoginContinueTag = true;

    /**
     * Reads the device id once and caches it. A null result is not cached, so the lookup repeats
     * on the next call.
     */
    public static String getIMEI(Context context) {
        if (imei == null) {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei;
    }


    static void showPasswordLengthToast(Context context) {
        showToast(context, "密码长度需6-18位");
    }

    /**
     * Both bounds are inclusive: lengths 6 and 18 pass, 5 and 19 fail. A null password throws.
     */
    static boolean isPasswordLengthValid(String password) {
        return (password.length() >= 6 && password.length() <= 18);
    }

    /**
     * Returns null and logs when res is null. A non-empty password argument takes precedence over
     * res.password. loginTime is set to now, not taken from the response.
     */
    static Account convertToAccount(ResponseWhole res, String password) {
        if (res == null) {
            AccountResponseParser.logError("Param ResponseWhole res is null in method injureAccount");
            return null;
        }
        Account user = new Account();
        user.userName = res.user_name;
        user.userId = res.user_id;
        user.accountType = res.account_type;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to res.password.
        user.password = TextUtils.isEmpty(password) ? res.password : password;
        user.avatarUrl = res.avatar_url;
        user.loginTime = System.currentTimeMillis();
        user.ticket = res.ticket;
        user.phone = res.phone;
        user.nickName = res.nick_name;
        user.state = res.state;
        user.actived = res.actived;
        user.qq = res.qq;
        return user;
    }

    /**
     * The three notify methods differ only in the result code they pass: -1 for an ordinary login,
     * 2002 for a third-party login, 2001 for a registration.
     */
    static void notifyLoginSuccess(LoginCallback loginCallback, Activity activity, Account user) {
        dispatchLoginResult(loginCallback, activity, user, -1);
    }

    static void notifyThirdPartyLogin(LoginCallback loginCallback, Activity activity, Account user) {
        dispatchLoginResult(loginCallback, activity, user, 2002);
    }

    static void notifyRegisterSuccess(LoginCallback loginCallback, Activity activity, Account user) {
        dispatchLoginResult(loginCallback, activity, user, 2001);
    }

    /**
     * Sends both check-in requests and then picks a branch by resultCode. Every branch that has a
     * non-null callback delivers success 500 ms later through handler, not inside this call.
     * Analytics records the login whenever user is non-null.
     */
    static void dispatchLoginResult(LoginCallback loginCallback, Activity activity, Account user, int resultCode) {
        UserSdkManager.getInstance(activity, loginCallback).requestCheckIn();
        UserSdkManager.getInstance(activity, loginCallback).requestCancelCheckIn();
        // resultCode is tested first, so openName is read only for code 101. That branch is taken
        // when the account's openName equals its decrypted password, and the toast tells the
        // player the generated password matches the account name.
        if (resultCode == 101 && user.openName.equals(SecureStore.decryptString(user.password))) {
            if (loginCallback != null) {
                // Reuses the welcome-toast layout with its logo hidden, and shows the tip centered
                // for the long duration.
                View toastRoot = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
                View logo = toastRoot.findViewById(Res.getResourceId("id", "yyh_logo"));
                TextView tv = (TextView) toastRoot.findViewById(Res.getResourceId("id", "yyh_account_openname"));
                tv.setPadding(8, 8, 8, 8);
                logo.setVisibility(View.GONE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                tv.setText("快速游戏生成的密码和账号相同，登录后，您可以在个人中心中对密码进行修改");
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastRoot);
                toast.show();
                handler.postDelayed(new LoginSuccessRunnable3(activity,user,loginCallback), 500L);
            }
        } else if (resultCode == 2001) {
            if (loginCallback != null) {
                handler.postDelayed(new LoginSuccessCallbackRunnable(activity,user,loginCallback), 500L);
            }
        } else if (resultCode == 2002) {
            // Third-party login (2002) shows a centered tip that the password can only be changed
            // or recovered with the authorizing provider. It then posts the same runnable as
            // registration.
            if (loginCallback != null) {
                View toastRoot = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
                View logo = toastRoot.findViewById(Res.getResourceId("id", "yyh_logo"));
                TextView tv = (TextView) toastRoot.findViewById(Res.getResourceId("id", "yyh_account_openname"));
                LinearLayout textLayout = (LinearLayout) toastRoot.findViewById(Res.getResourceId("id", "yyh_ll_text"));
                textLayout.setGravity(Gravity.CENTER);
                tv.setPadding(8, 8, 8, 8);
                logo.setVisibility(View.GONE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                tv.setText("使用第三方登录，您只能在您的授权方修改或找回密码");
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastRoot);
                toast.show();
                handler.postDelayed(new LoginSuccessCallbackRunnable(activity,user,loginCallback), 500L);
            }
        } else {
            if (loginCallback != null) {
                handler.postDelayed(new LoginSuccessRunnable3(activity,user,loginCallback), 500L);
            }
        }
        if (user != null) {
            LYPlatformAnalytics.onUserLogin(user.userName);
        }
    }

    /**
     * Puts the text above a welcome-back line at the top center. For example, "player1" shows the
     * name on one line and the greeting on the next.
     */
    static void showWelcomeToast(Activity activity, String text) {
        View toastRoot = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
        TextView tv = (TextView) toastRoot.findViewById(Res.getResourceId("id", "yyh_account_openname"));
        tv.setText(String.format("%1$s\n欢迎回来", text));
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * With a null loginCallback nothing happens, not even the toast. The toast falls back to a
     * generic login-failed text when errorMsg or its message is empty.
     */
    static void onLoginFailed(LoginCallback loginCallback, Activity activity, ErrorMsg errorMsg) {
        if (loginCallback != null) {
            loginCallback.onLoginError(activity, errorMsg);
            showToast(activity, errorMsg != null && !TextUtils.isEmpty(errorMsg.message) ? errorMsg.message : "登录失败");
        }
    }

    /**
     * Always adds '?', so url must not already hold a query string. uid takes the current user's
     * ticket, ug is always 0 and ct is the current time in ms, giving
     * url?channel=usersdk.center.jingpin&uid=<ticket>&ug=0&ct=<now>.
     */
    static String buildCenterUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?channel=usersdk.center.jingpin").append("&uid=" + AccountManager.getCurrentUser().ticket)
                .append("&ug=" + (0)).append("&ct=" + System.currentTimeMillis());
        Log.d("url", sb.toString());
        return sb.toString();
    }

    /**
     * Adds ±0.5 before the cast so results round half away from zero. At density 1.5, dp 3 gives
     * 0.5 + 4.5 = 5.0, which becomes 5, and dp -3 gives -0.5 - 4.5 = -5.0, which becomes -5.
     */
    static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp >= 0 ? 0.5F : -0.5F) + dp * scale);
    }

    /**
     * Acts only when parsing succeeds with status 0 and hasData. A new nid is shown and then
     * stored; a repeated nid is shown again only while the show flag stays true (its default).
     * With nothing stored, lastId is -1, so any other nid counts as new.
     */
    static void checkCpNotification(String response) {
        long lastId = SecureStore.getLong("key_last_cp_notification", -1L);
        boolean showDialog = SecureStore.getBoolean("key_if_show_cp_notification_dialog", true);
        ResponseCPnotification cpnotification = AccountResponseParser.parseCPnotification(response);
        if (cpnotification != null && cpnotification.status == 0 && cpnotification.hasData) {
            if (lastId != cpnotification.nid) {
                showNotificationDialog(cpnotification.title,cpnotification.content);
                SecureStore.putLong2("key_last_cp_notification", cpnotification.nid);
            } else if (showDialog) {
                showNotificationDialog(cpnotification.title,cpnotification.content);
            }
        }
    }

    /**
     * Skips the dialog when there is no current activity or it is finishing, since a dialog needs
     * a live activity window.
     */
    private static void showNotificationDialog(String title, String content) {
        final Activity currentActivity = AccountManager.getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        NormalNotificationDialog dlg = new NormalNotificationDialog(currentActivity);
        dlg.setTitle(title);
        dlg.setContent(content);
        dlg.setCancelable(false);
        dlg.show();
    }

    /**
     * Caches the raw response and schedules GlobalInitRunnable three minutes later. Without a live
     * activity, nothing is cached or scheduled. This local Handler binds to the calling thread's
     * Looper.
     */
    static void cachePrivateLetter(String response) {
        Activity activity = AccountManager.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SecureStore.putString2("key_private_letter_data", response);
        Handler handler = new Handler();
        handler.postDelayed(new GlobalInitRunnable(), 1000 * 60 * 3); // delay 3 mins
    }

    /**
     * Reads the response cached by cachePrivateLetter and returns early when none is cached or
     * there is no live activity. It uses the same rule as checkCpNotification, new id versus
     * repeat flag, keyed by mid with its own SecureStore keys.
     */
    static void showPrivateLetterIfNeeded() {
        final PersonalNotificationDialog privateLetterDialog = new PersonalNotificationDialog();
        String response = SecureStore.getString("key_private_letter_data", "");
        if (TextUtils.isEmpty(response)) {
            return;
        }
        ResponsePrivateLetter privateLetter = AccountResponseParser.parsePrivateLetter(response);

        long lastId = SecureStore.getLong("key_last_private_letter_notification_id", -1L);

        Activity activity = AccountManager.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (privateLetter != null && privateLetter.status == 0 && privateLetter.hasData) {
            if (lastId != privateLetter.mid) {
                privateLetterDialog.show(activity, privateLetter.content, privateLetter.subtitle, privateLetter.sublink);
                SecureStore.putLong2("key_last_private_letter_notification_id", privateLetter.mid);
            } else if (SecureStore.getBoolean("key_if_show_private_person_notification_dialog", true)) {
                privateLetterDialog.show(activity, privateLetter.content, privateLetter.subtitle, privateLetter.sublink);
            }
        }
    }

    // 获取玩家手机号码
    public static String getPhoneNumber(Activity activity) {
        // The platform may return null or an empty string for the line number, so callers must
        // check the result.
        TelephonyManager phoneMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String str_phonenumber = phoneMgr.getLine1Number();
        return str_phonenumber;
    }

    // 点击获取验证码
    public static void sendGetCaptcha(Activity activity, SmsRequestCallback smsRequestCallback, String phoneNum, int protocol, boolean checkRegister) {
        AccountLoginTask task = new AccountLoginTask(activity, smsRequestCallback, phoneNum, protocol, checkRegister);
        task.execute(new Void[0]);
    }

    // 验证验证码
    public static void sendVerifyCaptcha(Activity activity, SmsRequestCallback smsRequestCallback, String phoneNum, String captcha) {
        AccountRequestTask task = new AccountRequestTask(activity, smsRequestCallback, phoneNum, captcha);
        task.execute(new Void[0]);
    }

    /**
     * Starts CellRegisterLoginTask and returns at once. The task receives both callbacks, so
     * results arrive through them rather than a return value.
     */
    public static void registerAndLoginByCellNum(Activity activity, SmsRequestCallback smsRequestCallback, String phoneNum, String password, LoginCallback loginCallback) {
        CellRegisterLoginTask loginTask = new CellRegisterLoginTask(password, activity, loginCallback, smsRequestCallback, phoneNum);
        loginTask.execute(new Void[0]);
    }

    /**
     * The loading dialog appears only when installed is false. The install-check task runs either
     * way.
     */
    public static void checkFramework(final Activity activity, boolean installed) {
        if (!installed) {
            showDialog("应用汇服务框架检查", activity);
        }

        SelrovanInstallCheckTask task = new SelrovanInstallCheckTask(activity);
        task.execute(new Void[0]);
    }

    /**
     * 从assets 目录中复制文件到输出路径
     *
     * @param context   上下文对象
     * @param apk_ft  apk 名字
     * @param outPath   输出路径
     *
     */
    public static boolean copyApkFromAssets(Context context, String apk_ft, String outPath) {
        // Copies the asset in 1 KB chunks. Returns true only after the whole asset is written and
        // both streams are closed. Any IOException leaves the result false, and finally closes
        // whatever is still open.
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(apk_ft);
            File file = new File(outPath);
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at end of stream; the > 0 test also stops on a zero-byte read.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
        return copyIsFinish;
    }

    /**
     * Ignores null and swallows close errors, so cleanup in finally never replaces the caller's
     * result with an exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /* 写文件，调试模式 */
    private static String dateFormat = "yyyy-MM-dd HH:mm:ss ";

    /**
     * Only in debug mode, appends one timestamped line to game_sdk.txt at the external storage
     * root, creating the file first if it is missing.
     */
    public static void writeToDebugFile(String content) {

        if (!AccountManager.isDebugModel()) {
            return;
        }

        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePath = sdPath + "/game_sdk.txt";

        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length makes each write append instead of overwriting the
            // start of the file.
            raf.seek(raf.length());
            StringBuilder sb = new StringBuilder();
            // The trailing space in dateFormat separates the timestamp from content, giving
            // "<date> <time> content" followed by a newline.
            sb.append(DateFormat.format(dateFormat, System.currentTimeMillis()));
            sb.append(content);
            sb.append("\n");
            raf.write(sb.toString().getBytes("utf-8"));
            raf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }

    }

    /**
     * Builds a report of telephony and build fields, starting each field on a new line, then logs
     * it and returns it. Values the platform cannot supply show up as "null" through string
     * concatenation.
     */
    public static String get_divice_info(Context context) {
        // 获取telephonyManager
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 取出IMEI
        StringBuilder sb = new StringBuilder();
        sb.append("\nDeviceId(IMEI) = " + mTelephonyManager.getDeviceId());
        sb.append("\nDeviceSoftwareVersion = " + mTelephonyManager.getDeviceSoftwareVersion());
        sb.append("\nLine1Number = " + mTelephonyManager.getLine1Number());
        sb.append("\nNetworkCountryIso = " + mTelephonyManager.getNetworkCountryIso());
        sb.append("\nNetworkOperator = " + mTelephonyManager.getNetworkOperator());
        sb.append("\nNetworkOperatorName = " + mTelephonyManager.getNetworkOperatorName());
        sb.append("\nNetworkType = " + mTelephonyManager.getNetworkType());
        sb.append("\nPhoneType = " + mTelephonyManager.getPhoneType());
        sb.append("\nSimCountryIso = " + mTelephonyManager.getSimCountryIso());
        sb.append("\nSimOperator = " + mTelephonyManager.getSimOperator());
        sb.append("\nSimOperatorName = " + mTelephonyManager.getSimOperatorName());
        sb.append("\nSimSerialNumber = " + mTelephonyManager.getSimSerialNumber());
        sb.append("\nSimState = " + mTelephonyManager.getSimState());
        sb.append("\nSubscriberId(IMSI) = " + mTelephonyManager.getSubscriberId());
        sb.append("\nVoiceMailNumber = " + mTelephonyManager.getVoiceMailNumber());
        sb.append("\nModel = " + android.os.Build.MODEL);// 手机型号
        sb.append("\nVersion = " + android.os.Build.VERSION.RELEASE);// android系統版本号
        Log.e("info", sb.toString());
        return sb.toString();
    }

    /**
     * @param src 中心点
     * @param angle 角度 <b>弧度制</b>
     */
    public static Point getPointByAngle(Point src, double angle) {
        Point dst = new Point();
        dst.x = (int) (src.x + Math.sin(angle));
        dst.y = (int) (src.y + Math.cos(angle));
        return dst;
    }

    // 可点击超链接
    public static void setClickableVoiceCaptcha(final Activity activity, TextView tv, final OnClickListener listener) {
        if (listener == null) {
            tv.setText("验证码没收到？试试语音验证码吧");
        } else {
            SpannableStringBuilder clickSb = new SpannableStringBuilder();
            SpannableString subtitleSpan = new SpannableString("语音验证码");
            // The span covers indices 0 to 5 of the five-character link word, so only that word is
            // clickable. LinkMovementMethod lets the span receive clicks, and the transparent
            // highlight hides the press color. Without a listener the prompt stays plain text.
            subtitleSpan.setSpan(new NoLineClickSpan(listener), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            clickSb.append("验证码没收到？试试").append(subtitleSpan).append("吧");
            tv.setText(clickSb);
            tv.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        }
    }

    // 判断是否是数字
    public static boolean isNumeric(String str) {
        // Returns false for null or empty input. An empty string would otherwise match [0-9]*,
        // which is why this check comes first.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Any string made only of ASCII digits matches: "0123" passes, while "12a" and "-1" fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    static void installFramework(Activity activity) {
        // Starts FrameworkInstallTask and returns immediately.
        new FrameworkInstallTask(activity).execute(new Void[0]);
    }
}
