/*
 * Static helpers for the SDK's login UI, notices, files and device data. Shared state lives in
 * static fields: one Handler for delayed login callbacks, the current loading and ticket-login
 * dialogs, a notifications flag and a cached device id. handleLoginResult is the login hub. It
 * asks AccountController for notices and CP messages, picks a tip toast by result code, and posts
 * a runnable that later calls the listener. checkCpNotification and showPrivateLetterNotification
 * compare incoming ids with ids kept in PreferenceStore, so unseen items pop up and seen ones
 * reappear only when a preference allows. File helpers copy assets and append debug logs.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseWhole;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

final class ToastUtil
{
	/**
	 * A no-argument Handler binds to the looper of the thread that loads this class. The class
	 * must therefore first be touched on a thread with a looper, normally the main thread, and
	 * every delayed runnable runs on that thread.
	 */
	private static Handler mHandler = new Handler();

	public static void showToast(Context context, String content)
	{
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

	public static void showDebugToast(Context context, String string)
	{
		if (AccountManager.isDebugModel())
			Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only one loading dialog is tracked at a time.
	 */
	private static LoadingDialog loadingDialog;

	public static void showLoadingDialog(String tip, Context context)
	{
		if (context == null)
			return;
		// The old dialog is closed before the field is overwritten; otherwise it would stay on
		// screen with no reference left to dismiss it.
		dismissLoadingDialog();
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessage(tip);
		loadingDialog.show();
	}

	private static TicketLoginDialog ticketLoginDialog;

	public static void showTicketLoginDialog(Context context)
	{
		if (context == null)
			return;
		// Same replace-and-dismiss rule as the loading dialog.
		dismissTicketLoginDialog();
		ticketLoginDialog = new TicketLoginDialog(context);
		ticketLoginDialog.setCancelable(true);
		ticketLoginDialog.show();
	}

	public static void dismissTicketLoginDialog()
	{
		// Dismissing keeps the reference; the next show replaces it.
		if (ticketLoginDialog == null)
			return;
		if (ticketLoginDialog.isShowing())
			ticketLoginDialog.dismiss();
	}

	private static boolean notificationsEnabled = true;

	public static void setNotificationsEnabled(boolean enabled)
	{
		notificationsEnabled = enabled;
	}

	public static boolean isNotificationsEnabled()
	{
		return notificationsEnabled;
	}

	public static void dismissLoadingDialog()
	{
		if (loadingDialog == null)
			return;
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	private static String deviceId;

	/**
	 * The first non-null id is cached for the life of the process, and later calls ignore the
	 * context. A null result is not cached, so the lookup repeats on the next call.
	 */
	public static String getDeviceId2(Context context)
	{
		if (deviceId == null)
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		}
		return deviceId;
	}

	static void showPasswordLengthError(Context context)
	{
		showToast(context, "密码长度需6-18位");
	}

	static boolean isPasswordValid(String password)
	{
		// Bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail. A null password throws.
		return password.length() >= 6 && password.length() <= 18;
	}

	/**
	 * Copies the login response into a new Account stamped with the current time. It logs and
	 * returns null for a null response.
	 */
	static Account buildAccount(ResponseWhole res, String password)
	{
		if (res == null)
		{
			AccountResponseParser.logError("Param ResponseWhole res is null in method injureAccount");
			return null;
		}

		Account account = new Account();
		account.userName = res.user_name;
		account.userId = res.user_id;
		account.accountType = res.account_type;
		// A non-empty argument wins: "abc123" is kept, while null or "" falls back to the
		// response's password.
		account.password = TextUtils.isEmpty(password) ? res.password : password;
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

	static void notifyLogin(final CallBackListener listener, final Activity activity, final Account account)
	{
		// -1 matches no special branch, so it takes the default path: no tip toast, then
		// LoginSuccessFinishRunnable after 500 ms.
		handleLoginResult(listener, activity, account, -1);
	}

	/**
	 * 提示第三方登录成功
	 * 
	 * @param listener
	 * @param activity
	 * @param account
	 */
	static void notifyThirdPartyLogin(final CallBackListener listener, final Activity activity,
			final Account account)
	{
		handleLoginResult(listener, activity, account, 2002);
	}

	static void notifySwitchAccount(final CallBackListener listener, final Activity activity,
			final Account account)
	{
		handleLoginResult(listener, activity, account, 2001);
	}

	/**
	 * Each branch posts its runnable only for a non-null listener, so a null listener still
	 * triggers the notice and message requests but gets no callback. The delay is 2000 ms when a
	 * tip toast comes first and 500 ms otherwise. notifySwitchAccount passes 2001 and
	 * notifyThirdPartyLogin passes 2002.
	 */
	static void handleLoginResult(final CallBackListener listener, final Activity activity, final Account account,
			int resultCode)
	{
		AccountController.init(activity, listener);
		AccountController.getActivityNotice();
		AccountController.init(activity, listener);
		AccountController.getCpMessage();

		/**
		 * 判断快速游戏之后第一次登录（密码与账号相同）
		 */
		if (resultCode == 101)
		{
			// The stored password is decoded before it is compared with the open name; a null
			// openName makes the equals call throw.
			String genPwd = PreferenceStore.decode(account.password);
			String genOpenName = account.openName;
			if (genOpenName.equals(genPwd))
			{
				if (listener != null)
				{
					Activity genActivity = activity;
					String genTip = "快速游戏生成的密码和账号相同，登录后，您可以在个人中心中对密码进行修改";
					genPwdSuccess(genActivity, genTip);
					// The welcome runnable runs 2000 ms after the generated-password tip is shown.
					mHandler.postDelayed(new LoginSuccessRunnable(activity, account, listener), 2000);
				}
			}
			else
			{
				if (listener != null)
					mHandler.postDelayed(new LoginSuccessFinishRunnable(activity, account, listener), 500);
			}
		}
		else if (resultCode == 2001)
		{
			if (listener != null)
			{
				showSwitchSuccessToast(activity);
				mHandler.postDelayed(new LoginSuccessRunnable2(activity, account, listener), 2000);
			}
		}
		else if (resultCode == 2002)
		{
			if (listener != null)
			{
				showThirdPartyLoginToast(activity);
				mHandler.postDelayed(new LoginSuccessCopyRunnable(activity, account, listener), 2000);
			}
		}
		else if (listener != null)
		{
			mHandler.postDelayed(new LoginSuccessFinishRunnable(activity, account, listener), 500);
		}
	}

	/**
	 * 快速游戏账号登录提示
	 * 
	 * @param activity
	 * @param tip
	 */
	private static void genPwdSuccess(Activity activity, String tip)
	{
		// Reuses the welcome layout with the logo hidden, 8 px padding and 14 dip text, shown
		// centered as a long toast.
		View view = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
		View imgLogo = view.findViewById(Res.getResourceId("id", "yyh_logo"));
		TextView tvTip = (TextView) view.findViewById(Res.getResourceId("id", "yyh_account_openname"));
		tvTip.setPadding(8, 8, 8, 8);
		imgLogo.setVisibility(View.GONE);
		tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvTip.setText(tip);
		Toast toast = new Toast(activity);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

	static void showWelcomeToast(Activity activity, String openName)
	{
		View view = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
		TextView tvTip = (TextView) view.findViewById(Res.getResourceId("id", "yyh_account_openname"));
		// %1$s puts the name on the first line and the welcome text on the second.
		tvTip.setText(String.format("%1$s\n欢迎回来", openName));
		Toast toast = new Toast(activity);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 切换用户
	 * 
	 * @param activity
	 */
	private static void showSwitchSuccessToast(Activity activity)
	{
		String tip = "可以在用户中心切换您应用汇账号";
		showCenteredToast(activity, tip);
	}

	private static void showThirdPartyLoginToast(Activity activity)
	{
		String tip = "使用第三方登录，您只能在您的授权方修改或找回密码";
		showCenteredToast(activity, tip);
	}

	static void showCenteredToast(Activity activity, String tip)
	{
		// Same layout changes as genPwdSuccess, plus centering the text container both ways.
		View view = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_tip_top_welcome"), null);
		View imgLogo = view.findViewById(Res.getResourceId("id", "yyh_logo"));
		TextView tvTip = (TextView) view.findViewById(Res.getResourceId("id", "yyh_account_openname"));
		LinearLayout llText = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_ll_text"));
		llText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tvTip.setPadding(8, 8, 8, 8);
		imgLogo.setVisibility(View.GONE);
		tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvTip.setText(tip);
		Toast toast = new Toast(activity);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

	static void notifyLoginError(CallBackListener listener, Activity activity, LoginErrorMsg msg)
	{
		if (listener != null)
			listener.onLoginError(activity, msg);
	}

	static String buildUrl(String path)
	{
		StringBuilder sb = new StringBuilder();
		// "?" is always appended, so the path must not already contain a query string.
		// getCurrentUser must return a non-null user, and ct is the current time in milliseconds.
		sb.append(path).append("?channel=usersdk.center.jingpin").append("&uid=" + AccountManager.getCurrentUser().ticket)
				.append("&ug=0").append("&ct=" + System.currentTimeMillis());
		// 不在日志中输出ticket
		Log.d("url", path);
		return sb.toString();
	}

	public static int dpToPx(Context context, int dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;

		// Rounds half away from zero, since the int cast truncates toward zero: at density 1.5, 3
		// dp gives 4.5+0.5 = 5 px, and -3 dp gives -4.5-0.5 = -5 px.
		return (int) (dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
	}

	/**
	 * 查询新的游戏页公告
	 * 
	 * @param result
	 */
	static void checkCpNotification(String result)
	{
		// Id of the last notice shown, compared below with the id in the response.
		long nid = PreferenceStore.getLong("key_last_cp_notification");

		/**
		 * 已显示过的游戏页公告是否还要再显示
		 */
		boolean hasRead = PreferenceStore.getBoolean("key_if_show_cp_notification_dialog", true);

		// Nothing happens unless parsing succeeds, status is 0 and hasData is set.
		ResponseCPnotification responseCPnotification = AccountResponseParser.parseCPnotification(result);
		// A new id is stored right after showNotificationDialog returns, even if that call
		// returned early for lack of a live activity. A repeated id is shown again only while the
		// preference read above is true, its default.
		if (responseCPnotification != null)
			if (responseCPnotification.status == 0)
				if (responseCPnotification.hasData)
					// 自己持久化存，判断是否是最新的，如果是，弹出
					/**
					 * 如果是新的游戏页公告，弹出弹窗
					 */
					if (nid != responseCPnotification.nid)
					{
						// 弹出弹窗
						showNotificationDialog(responseCPnotification.title, responseCPnotification.content);
						// 存nid
						PreferenceStore.putLong("key_last_cp_notification", responseCPnotification.nid);
					}
					else
					{
						/**
						 * 已显示过的游戏页公告，按设置决定是否再显示
						 */
						if (!hasRead)
							return;
						else
							showNotificationDialog(responseCPnotification.title, responseCPnotification.content);
					}
	}

	private static void showNotificationDialog(String title, String content)
	{
		// Uses the SDK's current activity rather than a passed context. The dialog is not
		// cancelable, so only its own controls close it.
		Activity activity = AccountManager.getCurrentActivity();
		if (activity == null || activity.isFinishing())
			return;

		NormalNotificationDialog notificationDialog = new NormalNotificationDialog(activity);
		notificationDialog.setTitle(title);
		notificationDialog.setContent(content);
		notificationDialog.setCancelable(false);
		notificationDialog.show();
	}

	/**
	 * 缓存个人通知（私信）
	 * 
	 * @param result
	 */
	static void cachePrivateLetter(String result)
	{
		// 没有当前Activity的话不缓存
		final Activity activity = AccountManager.getCurrentActivity();
		if (null == activity || activity.isFinishing())
			return;

		// Stores the raw response text; parsing and id comparison wait until
		// showPrivateLetterNotification.
		PreferenceStore.putString("key_private_letter_data", result);

		// 3分钟之后执行
		new Handler().postDelayed(new DialogDismissRunnable(), 180000);
	}

	/**
	 * 显示个人通知（私信）
	 */
	static void showPrivateLetterNotification()
	{
		// 展示窗口
		PersonalNotificationDialog nd = new PersonalNotificationDialog();

		// 没有存储，不显示dialog
		String result = PreferenceStore.getString("key_private_letter_data", "");
		// An empty or missing cache ends here, before parsing.
		if (TextUtils.isEmpty(result))
			return;

		// 得到缓存的通知
		ResponsePrivateLetter letter = AccountResponseParser.parsePrivateLetter(result);
		// 上一次存储的通知id
		long lastNid = PreferenceStore.getLong("key_last_private_letter_notification_id");

		// 没有当前Activity的话不显示
		Activity activity = AccountManager.getCurrentActivity();
		// Same gating as checkCpNotification: an unseen mid is shown and saved, and a repeated mid
		// is shown again only while its preference, default true, allows.
		if (null == activity || activity.isFinishing())
			return;

		if (letter != null)
			if (letter.status == 0)
				if (letter.hasData)
					if (lastNid != letter.mid)
					{
						// 弹窗
						nd.show(activity, letter.content, letter.subtitle, letter.sublink);

						// 存缓存
						PreferenceStore.putLong("key_last_private_letter_notification_id", letter.mid);
					}
					else
					{
						// 按设置决定已显示过的通知是否再显示
						if (!PreferenceStore.getBoolean("key_if_show_private_person_notification_dialog", true))
							return;

						nd.show(activity, letter.content, letter.subtitle, letter.sublink);
					}
	}

	/*
	 * 获取电话号码
	 */
	public static String getPhoneNumber(Activity activity)
	{
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	/** 开启异步任务 */
	public static void runDownloadTask(final Activity activity, final ResponseCallback callBack,
			final String phone)
	{
		// Each call starts a new task instance.
		new UserRequestTask(activity, callBack, phone).execute();
	}

	/** 开启异步任务 */
	public static void runDownloadTaskWithCode(final Activity activity, final ResponseCallback callBack,
			final String phone, final int type)
	{
		new UserRequestWithTypeTask(activity, callBack, phone, type).execute();
	}

	/** 开启异步任务 */
	public static void runDownloadTaskWithPair(final Activity activity, final ResponseCallback callBack,
			final String phone, final String captcha)
	{
		new LoginRequestTask(activity, callBack, phone, captcha).execute();
	}

	/** 开启异步任务 */
	public static void runDownloadTaskWithListener(final Activity activity, final ResponseCallback callBack,
			final String phone, final String newPassword, final CallBackListener listener)
	{
		new PasswordLoginTask(newPassword, activity, listener, callBack, phone).execute();
	}

	public static void checkSelrovanInstalled(final Activity activity, boolean isPackageRemoved)
	{
		// false shows a loading dialog, which SelrovanCheckTask.onPostExecute dismisses;
		// ApkDownloadTask passes true, so no dialog appears after an install attempt.
		if (!isPackageRemoved)
		{
			ToastUtil.showLoadingDialog("应用汇服务框架检查", activity);
		}
		new SelrovanCheckTask(activity).execute();
	}

	public static boolean copyAssetToFile(Context context, String assetFileName, String targetDir)
	{
		InputStream is = null;
		FileOutputStream fos = null;
		try
		{
			is = context.getAssets().open(assetFileName);
			// targetDir is used as the full destination file path, such as the share directory
			// plus the APK name. An existing file is truncated by the output stream.
			File destFile = new File(targetDir);
			destFile.createNewFile();
			fos = new FileOutputStream(destFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			// read returns -1 at end of stream. With the 1024-byte buffer, a 2500-byte asset is
			// written as 1024, 1024 and 452 bytes.
			while ((count = is.read(buffer)) > 0)
			{
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
			// true only after the whole asset is written; any IOException falls through to false.
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(fos);
			closeQuietly(is);
		}
		return false;
	}

	private static String logTimeFormat = "yyyy-MM-dd HH:mm:ss ";

	/**
	 * 更新记录日志, 日志写到SD卡根目录 /game_sdk.txt.
	 * 
	 * @param message 日志内容
	 */
	public static void writeDebugLog(String message)
	{
		// Logs only in debug mode; otherwise nothing is touched.
		if (!AccountManager.isDebugModel())
			return;
		String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		String filename = SDPATH + "/" + "game_sdk" + ".txt";
		RandomAccessFile raf = null;
		File file = new File(filename);
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		try
		{
			// Opening in "rw" mode and seeking to the current length makes each write an append.
			raf = new RandomAccessFile(file, "rw");
			raf.seek(raf.length());
			// The trailing space in the pattern separates the timestamp from the message; each
			// entry ends with a newline and is encoded as UTF-8.
			CharSequence time = DateFormat.format(logTimeFormat, System.currentTimeMillis());
			StringBuffer log = new StringBuffer();
			log.append(time).append(message).append("\n");
			raf.write(log.toString().getBytes("utf-8"));
			raf.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(raf);
		}
	}

	/**
	 * Null-tolerant close that prints instead of throwing, so a failing close in a finally block
	 * cannot replace the method's result.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取Android手机信息
	 */
	public static String getDeviceInfo(Context context)
	{
		// Builds a report with one telephony or build property per line, logs it at error level
		// and returns the same text.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuilder sb = new StringBuilder();
		sb.append("\nDeviceId(IMEI) = " + tm.getDeviceId());
		sb.append("\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion());
		sb.append("\nLine1Number = " + tm.getLine1Number());
		sb.append("\nNetworkCountryIso = " + tm.getNetworkCountryIso());
		sb.append("\nNetworkOperator = " + tm.getNetworkOperator());
		sb.append("\nNetworkOperatorName = " + tm.getNetworkOperatorName());
		sb.append("\nNetworkType = " + tm.getNetworkType());
		sb.append("\nPhoneType = " + tm.getPhoneType());
		sb.append("\nSimCountryIso = " + tm.getSimCountryIso());
		sb.append("\nSimOperator = " + tm.getSimOperator());
		sb.append("\nSimOperatorName = " + tm.getSimOperatorName());
		sb.append("\nSimSerialNumber = " + tm.getSimSerialNumber());
		sb.append("\nSimState = " + tm.getSimState());
		sb.append("\nSubscriberId(IMSI) = " + tm.getSubscriberId());
		sb.append("\nVoiceMailNumber = " + tm.getVoiceMailNumber());
		sb.append("\nModel = " + Build.MODEL);
		sb.append("\nVersion = " + Build.VERSION.RELEASE);
		Log.e("info", sb.toString());
		return sb.toString();
	}

}
