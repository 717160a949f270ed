/*
 * Static helpers shared by the login screens: toasts and a loading dialog, a password length
 * check, building an Account from a server response, and passing login results to a
 * CallBackListener. A success path either calls the listener at once or first shows a centred
 * notice toast. In the second case it posts a runnable on mHandler that, two seconds later, shows
 * the welcome toast and calls onLoginSuccess. All fields are static, so the cached IMEI, the
 * current dialog and the handler are shared by every caller.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseWhole;

final class LoginUiHelper {
    /**
     * Cached after the first lookup that returns a value; null means it has not been read yet.
     */
    static String imei;
    /**
     * Only the most recent dialog is kept, so dismissDialog closes that one. An earlier dialog
     * shown without being dismissed can no longer be reached from here.
     */
    static LoadingDialog progressDialog;
    /**
     * Created when the class loads, so its posts run on the Looper of the thread that first used
     * this class.
     */
    static Handler mHandler = new Handler();

    public static void showToast(Context ctx, String info) {
        Toast.makeText(ctx, info, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(String info, Context ctx) {
        progressDialog = new LoadingDialog(ctx);
        progressDialog.setMessage(info);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static String getIMEI(Context ctx) {
        if (imei == null) {
            // getDeviceId can return null, in which case the next call tries again.
            imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei;
    }


    /**
     * 显示密码长度提示
     */
    static void showPasswordLengthTip(Context context) {
        showToast(context, "密码长度需6-18位");
    }

    /**
     * 检查密码是否有效
     *
     * @return true意味着密码有效
     */
    static boolean isPasswordValid(String password) {
        // Bounds are inclusive, and password must be non-null: 5 characters fail, 6 and 18 pass,
        // 19 fail.
        return password.length() >= 6 && password.length() <= 18;
    }

    /**
     * 构建Account对象
     *
     * @param res 响应体包含用户信息
     * @param password 登录使用的密码
     * @return 构建完成的Account对象
     */
    static Account buildAccount(ResponseWhole res, String password) {
        if (res != null) {
            Account account = new Account();
            account.userName = res.user_name;
            account.userId = res.user_id;
            account.accountType = res.account_type;
            // A password passed in by the caller takes priority; null falls back to the password
            // in the response.
            account.password = (password == null) ? res.password : password;
            account.avatarUrl = res.avatar_url;
            account.loginTime = System.currentTimeMillis();
            account.ticket = res.ticket;

            account.phone = res.phone;
            account.nickName = res.nick_name;
            account.state = res.state;
            account.actived = res.actived;
            account.qq = res.qq;
            return account;
        }
        AccountResponseParser.logError("Param ResponseWhole res is null in method injureAccount");
        return null;
    }

    /**
     * 处理登录成功后的回调
     *
     * @param listener 登录回调监听器
     * @param activity 调用Activity
     * @param account 账户对象
     */
    static void handleLoginSuccess(final CallBackListener listener, final Activity activity, final Account account) {
        // Code -1 never equals 101, so this path always takes the immediate branch.
        handleQuickLoginResult(listener, activity, account, -1);
    }

    static void handleQuickLoginResult(final CallBackListener listener, final Activity activity, final Account account, int code) {
        // Both conditions must hold; any other code goes to the immediate branch even when the
        // name and password match.
        if (code == 101 && account.openName.equals(PreferenceStore.decode(account.password))) {
            // 快速登录生成的密码与账号相同时，先弹出提示
            if (listener != null) {
                // 显示提示
                showQuickFinishDialog(activity, "快速游戏生成的密码和账号相同，登录后，您可以在个人中心中对密码进行修改");
                // The welcome toast and onLoginSuccess run 2000 ms later, after the notice,
                // through QuickLoginRunnable.
                mHandler.postDelayed(new QuickLoginRunnable(activity, account, listener), 2000);
            }

        } else {
            // With a null listener nothing is shown at all, not even the welcome toast.
            if (listener != null) {
                //显示欢迎页
                showWelcomeToast(activity, TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
                listener.onLoginSuccess(activity, account);
            }
        }
    }

    /**
     * 处理第三方登录结果
     */
    static void handleThirdPartyLogin(final CallBackListener listener, final Activity activity, final Account account) {
        if (listener != null) {
            showQuickFinishDialog(activity, "使用第三方登录，您只能在您的授权方修改或找回密码");
            // Uses the same two-second delay as the quick-login case, here through
            // ThirdPartyLoginRunnable.
            mHandler.postDelayed(new ThirdPartyLoginRunnable(activity, account, listener), 2000);
        }
    }

    /**
     * 展示可在用户中心注销自动登录的提示
     */
    static void handleCancelAuthorization(final CallBackListener listener, final Activity activity, final Account account) {
        if (listener != null) {
            showQuickFinishDialog(activity, "可以在用户中心注销您当前自动登录的应用汇通行证");
            mHandler.postDelayed(new CancelAuthRunnable(activity, account, listener), 2000);
        }
    }

    /**
     * 显示欢迎Toast
     */
    static void showWelcomeToast(Activity activity, String openName) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View tipView = inflater.inflate(
                Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
        final TextView account = (TextView) tipView.findViewById(Res.getResourceId("id", "yyh_account_openname"));
        // The name fills the first line and a fixed greeting the second.
        account.setText(String.format("%1$s\n欢迎回来", openName));

        final Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(tipView);
        toast.show();
    }

    /**
     * 自定义Toast样式显示
     */
    private static void showQuickFinishDialog(Activity activity, String text) {
        // Despite its name, this method shows a long Toast. It reuses the welcome layout with the
        // logo hidden, 8 pixels of padding and 14dip text, centred on screen.
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View tipView = inflater.inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
        final View logo = tipView.findViewById(Res.getResourceId("id", "yyh_logo"));
        final TextView account = (TextView) tipView.findViewById(Res.getResourceId("id", "yyh_account_openname"));
        account.setPadding(8, 8, 8, 8);
        logo.setVisibility(View.GONE);
        account.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        account.setText(text);
        final Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(tipView);
        toast.show();
    }

    static void handleLoginError(CallBackListener listener, Activity activity, LoginErrorMsg error) {
        // With a null listener the error is dropped silently.
        if (listener != null) {
            listener.onLoginError(activity, error);
        }
    }

    static String buildWebUrl(String url) {
        final StringBuilder sb = new StringBuilder();
        // The appended part starts with '?', so url must not already carry a query. For example,
        // base X becomes X?channel=usersdk.center.jingpin&uid=T&ug=0&ct=N, where T is the current
        // user's ticket and N the time in milliseconds.
        sb.append(url);
        final String app = "?channel=usersdk.center.jingpin";
        sb.append(app);
        // A current user must exist; if getCurrentUser returns null, reading ticket throws.
        final String uid = "&uid=" + AccountManager.getCurrentUser().ticket;
        sb.append(uid);
        final String ug = "&ug=0";
        sb.append(ug);
        // The millisecond timestamp makes each URL built here different from the previous ones.
        final String ct = "&ct=" + System.currentTimeMillis();
        sb.append(ct);

        Logger.info("url", sb.toString());
        return sb.toString();
    }


    /**
     * 将DP转化为像素值
     */
    static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 with the sign of dp rounds half away from zero before the cast truncates. At
        // density 1.5, 3dp gives 4.5+0.5=5 and -3dp gives -4.5-0.5=-5.
        int i = dp >= 0 ? 1 : -1;
        return (int) (dp * scale + i * 0.5f);
    }
}
