/*
 * Runs on the looper TicketManager supplies and routes its HTTP replies by what, 0 for a failed
 * request and 1 for a completed one. Each reply carries an HttpManager.QueuedRequest whose
 * requestId picks the follow-up. It shares pendingTicket with TicketManager: when request 213
 * fails or gets a non-success reply, that ticket is appended to the local log and cleared. Other
 * ids notify new messages, check private letters, log the login time update or delete the uploaded
 * log.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * 凭证相关请求的结果处理
 */
final class TicketHandler extends Handler {
	
	private TicketManager ticketManager;
	
	TicketHandler(TicketManager manager, Looper looper) {
		super(looper);
		this.ticketManager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 请求失败：凭证上报失败时记录到文件
			GlobalUtils.dismissDialog();
			GlobalUtils.showToast(TicketManager.mContext, "网络错误");
			// Only a failed 213 request needs cleanup; other ids get just the toast.
			if (msg.obj != null) {
				HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;
				switch (request.requestId) {
				case 213:
					if (!TextUtils.isEmpty(ticketManager.pendingTicket)) {
						YYHLogUtils.recordLog(ticketManager.pendingTicket + ",");
						ticketManager.pendingTicket = null;
					}
					break;
				default:
					break;
				}
			}
			return;
			
		case 1:
			// 请求成功
			if (msg.obj != null) {
				HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;
				String result = (String) request.result;
				switch (request.requestId) {
				case 205:
					MessageUtils.notifyNewMessage(result, true);
					break;
					
				case 206:
					MessageUtils.checkPrivateLetter(result, true);
					break;
					
				case 213:
					// 凭证上报未成功时记录到文件
					if (!BalanceResult.isSuccessResponse(result)) {
						if (!TextUtils.isEmpty(ticketManager.pendingTicket)) {
							YYHLogUtils.recordLog(ticketManager.pendingTicket + ",");
							ticketManager.pendingTicket = null;
						}
					}
					break;
					
				case 212:
					// 更新登录时间结果
					AccountResult securityResult = BalanceResult.parseAccountResult(result);
					// A null parse result logs "failed", status 0 logs "success", and any other
					// status logs the server message.
					if (securityResult == null) {
						LogUtils.i("yyh_login_time_update", "failed");
					} else if (securityResult.status == 0) {
						LogUtils.i("yyh_login_time_update", "success");
					} else {
						LogUtils.i("yyh_login_time_update", securityResult.message);
					}
					break;
					
				case 214:
					// 日志上传成功后删除本地日志
					if (BalanceResult.isSuccessResponse(result)) {
						YYHLogUtils.deleteLogFile();
					}
					break;
				}
				
				GlobalUtils.dismissDialog();
			}
		}
	}

}
