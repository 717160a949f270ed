/*
 * Schedules a repeating alarm that starts YYHMessageService, and turns message text into stored
 * notifications and private letters. Each parsed result is compared by expireTime with the newest
 * stored entry in NotifyRepository. A different value counts as new and is stored. Only after
 * storing succeeds is the user told, either through a delayed task or at once by broadcasting
 * ACTION_NEW_MESSAGE and setting an unread flag in PrefUtil. The current activity from
 * AccountManager supplies the context for the repository and the broadcast.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

public class MessageUtils {
    public static final String ACTION_NEW_MESSAGE = "com.selrovan.usersdk.ACTION_NEW_MESSAGE";
	public static final String ACTION_READED = "com.selrovan.usersdk.ACTION_READED";

	public static void startMessageService(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, YYHMessageService.class);
		// The start and stop methods build an Intent with the same component and action. Their
		// PendingIntents therefore match, so cancel removes the alarm set by startMessageService.
		intent.setAction("com.selrovan.usersdk.YYHMessageService");
		PendingIntent pi = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is immediate and later triggers follow every 5 * 60 * 1000 = 300000
        // ms. ELAPSED_REALTIME alarms do not wake a sleeping device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 5 * 60 * 1000, pi);
	}

	public static void stopMessageService(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, YYHMessageService.class);
		intent.setAction("com.selrovan.usersdk.YYHMessageService");
		PendingIntent pi = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	static void notifyNewMessage(String content, boolean alert) {
		AuthResult result = BalanceResult.parseNotice(content);
		// Only a result with status 0 and isNewUser set is handled; everything else is dropped
		// silently.
		if (null == result || result.status != 0 || !result.isNewUser) {
			return;
		}

		// -1 stands for no stored notification, so the incoming result is new unless its own
		// expireTime is also -1.
		long latestMsgExpireTime = -1;
		boolean firstShowDialog = false;
		AuthResult latestMsg = NotifyRepository.getInstance(
				AccountManager.getCurrentActivity()).getLatestNotification();
		if (null != latestMsg) {
			latestMsgExpireTime = latestMsg.expireTime;
			// An already stored message is shown again only while this preference is true (default
			// true) and the latest stored entry has type 0.
			firstShowDialog = PrefUtil.getBool(
					"key_if_show_cp_notification_dialog", true)
					&& latestMsg.type == 0;
		}

		if (alert) {
			if (latestMsgExpireTime != result.expireTime) {// 新消息
				NotifyRepository repository = NotifyRepository.getInstance(AccountManager.getCurrentActivity());
				// A nonzero return from addNotification ends processing before any alert is
				// raised.
				if (0 != repository.addNotification(result)) {
					return;
				}
				showDelayedNotice(result.openId, result.ticket);
			} else {// 已有的消息，首次显示对话框时再提示
				if (firstShowDialog) {
					showDelayedNotice(result.openId, result.ticket);
				}
			}
		} else {
			if (latestMsgExpireTime != result.expireTime) {// 新消息
				NotifyRepository repository = NotifyRepository.getInstance(AccountManager.getCurrentActivity());
				if (0 != repository.addNotification(result)) {
					return;
				}
				// 显示提示
				Activity activity = AccountManager.getCurrentActivity();
				if (null == activity || activity.isFinishing()) {// activity可能会被回收
					return;
				}
				activity.sendBroadcast(new Intent(ACTION_NEW_MESSAGE));
				PrefUtil.putBool("key_cp_notification_unread", true);
			}
		}
	}

	private static void showDelayedNotice(String openId, String ticket) {
		Handler handler = new Handler();
		Runnable task = new ShowNotificationTask(openId, ticket);
		// The notice runs 5 seconds later on the Looper of the thread that called
		// notifyNewMessage.
		handler.postDelayed(task, 5 * 1000);
	}

	static void checkPrivateLetter(String content, boolean alert) {
		UserInfoResult result = BalanceResult
				.parseNoticeDetail(content);
		if (null == result || result.status != 0 || !result.isBound) {
			return;
		}

		long latestExpireTime = -1;
		UserInfoResult latest = NotifyRepository.getInstance(
				AccountManager.getCurrentActivity()).getLatestLetter();
		if (null != latest) {
			latestExpireTime = latest.expireTime;
		}
		// Letters only need an expireTime different from the newest stored letter; unlike
		// notifications, a repeated letter is never shown again.
		if (latestExpireTime == result.expireTime) {// 已有的私信
			return;
		}

		NotifyRepository repository = NotifyRepository.getInstance(AccountManager.getCurrentActivity());
		if (0 != repository.addLetter(result)) {
			return;
		}

		if (alert) {// 延时3分钟提示有新消息
			Handler handler = new Handler();
			Runnable task = new ShowPrivateLetterTask();
			// Delay is 3 * 60 * 1000 = 180000 ms, on the calling thread's Looper.
			handler.postDelayed(task, 3 * 60 * 1000);
		} else {// 立即通知
			Activity activity = AccountManager.getCurrentActivity();
			if (null == activity || activity.isFinishing()) {// activity可能会被回收
				return;
			}
			activity.sendBroadcast(new Intent(ACTION_NEW_MESSAGE));
			PrefUtil.putBool("key_private_letter_unread", true);
		}
	}
}
