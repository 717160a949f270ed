/*
 * Gathers static helpers used across the SDK. They cover reads of the game configuration in
 * YYHSDKAPI.cpInfo with fallbacks, device identifiers, window orientation and size, input checks,
 * an optional debug log file, one shared progress dialog, and conversion of a server AccountResult
 * into an Account. Most methods stand alone. showCommitDialog and dismissDialog share the
 * commitDialog field. getUUID depends on PrefUtil having been initialised, and writeDebugLog
 * depends on AccountManager's debug flag.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.telmevia.sdk.YYHSDKAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalUtils {

    /**
     * Only one commit dialog is tracked at a time; showCommitDialog dismisses the previous one
     * before replacing it.
     */
    private static WidgetYYHCommitDialog commitDialog;

    public static int getLoginId() {
        // cpInfo is null until the game supplies its configuration. The getters then return 0 or
        // an empty string instead of throwing.
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.loginId;
        }
        return 0;
    }

    public static String getLoginKey() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.loginKey;
        }
        return "";
    }


    public static String getAppid() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.appid;
        }
        return "";
    }

    public static String getPrivateKey() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.privateKey;
        }
        return "";
    }

    public static String getPublicKey() {
        if (YYHSDKAPI.cpInfo != null) {
            return YYHSDKAPI.cpInfo.publicKey;
        }
        return "";
    }

    public static String getSDKVersionName() {
        return "7.2.0";
    }

    public static int getSDKType() {
        // The built facade (6.2.0) has one type: online game with accounts (101).
        return 101;
    }

    static String getDeviceId2(Context context) {
        String imei = "";
        if (TextUtils.isEmpty(imei)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        }
        return imei;
    }


    static String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    static String getDeviceInfoCode() {
        StringBuilder sb = new StringBuilder();
        // Produces a 15-character code: the prefix 35 followed by the last digit of the length of
        // each of thirteen Build fields. For example, a BRAND of length 7 adds 7 and a MODEL of
        // length 12 adds 2.
        sb.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).
                append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).
                append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).
                append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).
                append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).
                append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).
                append(Build.USER.length() % 10);
        return sb.toString();
    }

    public static String getUUID() {
        // The default value serves as a not-yet-stored marker. The first call generates a random
        // UUID and saves it, and later calls return the saved string. PrefUtil.init must have run
        // beforehand.
        String deviceId = PrefUtil.getString("yyhsdk_uuid", "qwerasdf");
        if ("qwerasdf".equals(deviceId)) {
            UUID uuid = UUID.randomUUID();
            deviceId = uuid == null ? "qwerasdf" : uuid.toString();
            PrefUtil.putString("yyhsdk_uuid", deviceId);
        }
        return deviceId;
    }

    public static void setScreenOrientation(Activity activity, int screenOrientation) {
        // 0 selects landscape and any other value selects portrait. The sensor-driven landscape
        // constant needs API level GINGERBREAD, so older versions get fixed landscape.
        if (screenOrientation == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            setSensorOrientation(activity);
        }
    }

    static void setSensorOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    static void setDialogLayout(Activity activity) {
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        // The width becomes 90% of the display width, for example 720 px gives 648; the height is
        // left unchanged.
        p.width = (int) (d.getWidth() * 0.9);
        activity.getWindow().setAttributes(p);
        activity.getWindow().setGravity(Gravity.CENTER_VERTICAL);
    }


    static WindowManager.LayoutParams setDialogSize(Activity activity, double hScale, double wScale) {

        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        // Each side is scaled separately and truncated. For example, hScale 0.5 on a 1280 px high
        // display gives 640.
        p.width = (int) (d.getWidth() * wScale);
        p.height = (int) (d.getHeight() * hScale);
        activity.getWindow().setAttributes(p);
        activity.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        return p;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // With matches(), every character must be an ASCII digit. The pattern alone would also
        // accept an empty string, which is why empty input is rejected earlier.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isEmail(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        String regEx1 = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;
    }

    static boolean isValidPasswordLength(String pwd) {
        // Accepts lengths from 6 to 18 inclusive; null or empty input fails.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
            return false;
        }
        return true;
    }

    static int dpToPx(Context ctx, int dp) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float density = dm.density;
        // Rounds half away from zero. 10 dp at density 1.5 gives (int)(15 + 0.5) = 15, and -3 dp
        // gives (int)(-4.5 - 0.5) = -5.
        int result = (int) (dp * density + 0.5f * (dp >= 0 ? 1 : -1));
        return result;
    }


    static void writeDebugLog(String text) {
        // When AccountManager's debug flag is off, external storage is never touched.
        if (!AccountManager.isDebugModel()) {
            return;
        }
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();//get the SD card path
        String fileName = sdDir + "/game_sdk.txt";
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        RandomAccessFile raFile = null;
        try {
            raFile = new RandomAccessFile(file, "rw");
            // Seeking to the current length appends each line after the existing content instead
            // of overwriting from the start.
            raFile.seek(raFile.length());
            StringBuilder log = new StringBuilder();
            String format = "yyyy-MM-dd HH:mm:ss ";
            // Each line starts with a local timestamp in year-month-day hour:minute:second form
            // and ends with a newline, encoded as UTF-8.
            log.append(DateFormat.format(format, System.currentTimeMillis()));
            log.append(text);
            log.append("\n");
            raFile.write(log.toString().getBytes("utf-8"));
            raFile.close();
        } catch (FileNotFoundException ffe) {
            ffe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (raFile != null) {
                try {
                    raFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 显示提交对话框
     *
     * @param tipMessage 提示消息
     * @param context
     */
    static void showCommitDialog(String tipMessage, Context context) {
        if (null == context) {
            return;
        }
        //先关闭之前的dialog
        dismissDialog();
        commitDialog = new WidgetYYHCommitDialog(context);
        commitDialog.setLoadingText(tipMessage);
        commitDialog.show();
    }

    /**
     * 关闭之前的dialog
     */
    static void dismissDialog() {
        // Only a dialog that is currently showing is dismissed. The field keeps the old reference
        // until the next showCommitDialog replaces it.
        if (null != commitDialog && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
    }

    static Account toAccount(AccountResult result, String password) {
        if (null == result) {
            return null;
        }
        Account account = new Account();
        account.userName = result.account.userName;
        account.userId = result.account.userId;
        account.accountType = result.account.accountType;
        // A null or empty password argument falls back to the one in the server result, so a
        // caller holding the typed password keeps it.
        account.password = TextUtils.isEmpty(password) ? result.account.password : password;
        account.avatarUrl = result.account.avatarUrl;
        // loginTime is set to the current time rather than copied from the result; it is the value
        // toString writes at position 4.
        account.loginTime = System.currentTimeMillis();

        account.ticket = result.account.ticket;
        account.ticketKey = result.account.ticketKey;
        account.phone = result.account.phone;
        account.nickName = result.account.nickName;
        account.state = result.account.state;
        account.actived = result.account.actived;
        account.qq = result.account.qq;

        return account;
    }

    public static String getLocalTime() {
        // Formats as month-day hour:minute in the default time zone and also prints the value to
        // standard output.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date();
        String time = sdf.format(date);
        System.out.println(time);
        return time;
    }


    public static String readMarkerPay(Context context, String appid) {
        return ChannelReader.readMarkerPay(context, appid);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the framework's status_bar_height resource id by reflection and converts it to
            // pixels. Any exception leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtils.e("get status bar height fail");
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
