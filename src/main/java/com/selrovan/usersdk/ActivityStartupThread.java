/*
 * Background thread that reads the local log file and, only if it has content, hands it to
 * TicketManager for upload.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

/** 上传日志 */
final class ActivityStartupThread extends Thread {
	private final Activity activity;
	
	ActivityStartupThread(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 读取日志文件，不为空则上传
		String logs = YYHLogUtils.readLogFile();
		if (!TextUtils.isEmpty(logs)) {
			// getInstance is called with the activity before the upload; its return value is not
			// used.
			TicketManager.getInstance(activity);
			TicketManager.uploadLog(logs);
		}
	}
}
