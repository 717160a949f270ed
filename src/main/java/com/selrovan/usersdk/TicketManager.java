/*
 * Lazily creates one shared instance, a TicketHandler on the main looper, and a UserHttpService,
 * then issues ticket and log requests whose replies that handler receives by request id.
 * getInstance must run before any static request method, since those read the static service and
 * handler it sets up. submitTicket stores the ticket in pendingTicket so the handler can write it
 * to the log when the upload does not succeed.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

/**
 * 用户登录凭证管理
 */
final class TicketManager {
	
	static Context mContext = null;
	
	private static TicketManager instance = null;
	private static UserHttpService mHttpService = null;
	
	String pendingTicket;
	
	private static Handler handler = null;
	
	private TicketManager() {
		if (handler == null) {
			handler = new TicketHandler(this, mContext.getMainLooper());
		}
	}
	
	public static TicketManager getInstance(Context context) {
		// The context is replaced on every call, while the instance, handler and service keep
		// whatever existed when they were first created.
		mContext = context;
		if (instance == null) {
			instance = new TicketManager();
		}
		
		if (mHttpService == null) {
			mHttpService = UserHttpService.getInstance(context);
		}
		
		return instance;
	}
	
	/**
	 * 刷新票据有效性
	 */
	public static void refreshTicket() {
		Account account = AccountManager.getCurrentUser();
		if (account == null) {
			return;
		}
		
		String ticket = account.ticket;
		if (!TextUtils.isEmpty(ticket)) {
			mHttpService.validateTicket(handler, 205, ticket);
		}
	}
	
	/**
	 * 上报票据
	 */
	public static void reportTicket() {
		Account account = AccountManager.getCurrentUser();
		if (account == null) {
			return;
		}
		
		String ticket = account.ticket;
		if (!TextUtils.isEmpty(ticket)) {
			mHttpService.refreshTicket(handler, 206, ticket);
		}
	}
	
	/**
	 * 更新登录时间
	 */
	public static void updateLoginTime(String phone) {
		mHttpService.queryAccountSecurity(handler, phone, 212);
	}
	
	/**
	 * 上报用户登录凭证，上报失败时记录到日志文件
	 * 
	 * @param ticket
	 * 	登录凭证
	 */
	public final void submitTicket(String ticket) {
		pendingTicket = ticket;
		mHttpService.uploadLog(handler, 213, ticket);
	}
	
	public static void uploadLog(String log) {
		mHttpService.uploadLog(handler, 214, log);
	}
}
