/*
 * Acts as the single entry point that sends account requests and keeps the state their replies
 * need. getInstance must run first: it stores the activity and callback in static fields, and the
 * private constructor reads that activity to build the one ResponseHandler. Each send method
 * stores its listener and any values the reply handler or a later request needs, then passes the
 * shared handler and a fixed request id to AccountApi. The reply comes back through
 * ResponseHandler, which routes on that id. Each listener field holds one slot, so a second call
 * of the same kind replaces the earlier listener before the first reply arrives.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;

final class UserSdkManager {
	/**
	 * Created from the first activity passed to getInstance and kept for later calls.
	 */
	private static AccountApi		requestSender	= null;
	static Activity								activity		= null;
	static CallBackListener					mCallBack		= null;
	/**
	 * Tells case 100 of the reply handler how a login started: -1 for a plain login, 101 for quick
	 * registration, 103 for registration.
	 */
	static int								pendingRequestType	= -1;
	/** 验证手机号请求标识 */
	static int							validateWay	= -1;
	private static UserSdkManager				instance		= null;
	private static Handler				handler			= null;
	BindStep						registListener;
	/**
	 * Phone of the last sendCaptureRequest, reused by sendBindPhoneRequest and passed back to
	 * captureListener on success.
	 */
	String							captureNumber;
	SuccessCallback2				captureListener	;
	EmailPhoneCallback				checkLoginListener;
	String							loginName;
	String							password;
	SuccessCallback					emailListener;
	String							email;
	ResultCallback				phoneCaptureListener;
	/**
	 * Phone from sendCaptureRequestPhoneWay, reused by sendBindPhoneRequestCenter.
	 */
	private String					phoneNumber;
	private int							phoneWay	= 2;
	private int							defaultWay	= 0;
	private int							emailWay	= 1;
	ResultCallback					bindPhoneListener;
	ResultCallback					modifyPswListener;
	ResultCallback					bindQqListener;
	ResponseCallback				appsListener;
	ActiveResultCallback		activeListListener;
	AccountCallback	codeListener;
	CountCallback				ongoingCountListener;
	/** 验证手机号输入的值 */
	String							validateValue;

	/**
	 * Builds the handler only when none exists, on the main looper of the activity already set by
	 * getInstance; a null activity here would throw.
	 */
	private UserSdkManager() {
		if (handler == null) {
		      handler = new ResponseHandler(this, activity.getMainLooper());
		    }
	}

	/**
	 * Each call replaces the static activity and callback, so replies go to the most recently
	 * supplied ones even on an existing instance.
	 */
	public static UserSdkManager getInstance(Activity act,
			CallBackListener callBack) {
		activity = act;
		mCallBack = callBack;
		if (instance == null) {
			instance = new UserSdkManager();
		}
		if (requestSender == null) {
			requestSender = AccountApi.getInstance(act);
		}
		return instance;
	}

	/**
	 * Stores the name and password so case 100 can build the account and openName; it leaves
	 * pendingRequestType unchanged, so the caller's context decides how the result is routed.
	 */
	public final void sendLoginRequest(String username, String psw, String vcode) {
		password = psw;
		loginName = username;
		requestSender.sendLoginRequest(username, password, handler, 100, vcode);
	}

	/**
	 * The Weibo, QQ and Renren logins all share id 203 and therefore the same reply path.
	 */
	public final void sendWeiboLoginRequest(String openid, String token, String vcode) {
		requestSender.sendWeiboLoginRequest(openid, token, handler, 203, vcode);
	}
	
	public final void sendQQLoginRequest(String openId, String token, String vcode) {
		requestSender.sendQQLoginRequest(openId, token, handler, 203, vcode);
	}
	
	public final void sendRenrenLoginRequest(String openId, String token, String vcode) {
		requestSender.sendRenrenLoginRequest(openId, token, handler, 203, vcode);
	}
	
	public final void sendTicketLoginRequest(String ticket, String vcode) {
		requestSender.sendTicketLoginRequest(ticket, handler, 200, vcode);
	}

	/**
	 * Setting 103 here routes the chained login reply to this BindStep listener.
	 */
	public final void sendRegistRequest(String username, String psw, String vcode,
			BindStep listener) {
		registListener = listener;
		pendingRequestType = 103;
		password = psw;
		loginName = username;
		requestSender.sendRegistRequest(username, password, handler, 103, vcode);
	}

	public final void sendQuickRegistRequest() {
		requestSender.sendQuickRegisRequest(handler, 101);
	}

	/**
	 * The way value is passed through to AccountApi unchanged; the handler uses 2 when it sends a
	 * registration code.
	 */
	public final void sendCaptureRequest(String phone, SuccessCallback2 listener, int way) {
		captureListener = listener;
		captureNumber = phone;
		requestSender.sendCaptureRequest(handler, 104, way, phone);
	}
	
	public final void sendCaptureRequestPhoneWay(String phone, ResultCallback listener) {
		phoneCaptureListener = listener;
		phoneNumber = phone;
		requestSender.sendCaptureRequest(handler, 110, phoneWay, phone);
	}

	/**
	 * Depends on a previous sendCaptureRequest having stored captureNumber.
	 */
	public final void sendBindPhoneRequest(String capture, String vcode) {
		requestSender.sendBindPhoneRequest(handler, 105, capture, captureNumber, vcode);
	}

	public final void sendCheckLoginValidRequest(String name, EmailPhoneCallback listener) {
		loginName = name;
		checkLoginListener = listener;
		requestSender.sendCheckLoginValid(handler, 106, loginName);
	}

	/**
	 * Uses loginName from the last login, registration or name check.
	 */
	public final void sendResetPswRequest(String oldPsw, String newPsw) {
		requestSender.sendResetPswRequest(handler, 107, loginName, oldPsw, newPsw);
	}

	public final void sendChangePswLinkToEmail(SuccessCallback listener) {
		emailListener = listener;
		// Sends an empty address when no email was recorded by a name check (case 106).
		requestSender.sendCaptureRequest(handler, 108, emailWay, email == null ? "" : email);
	}

	/**
	 * Lets a caller mark the next login reply as a quick login without going through quick
	 * registration.
	 */
	static void markQuickLogin() {
		pendingRequestType = 101;
	}
	
	public final void sendModifyPswRequest(String oldPwd, String newPwd, String vcode, ResultCallback listener) {
		modifyPswListener = listener;
		requestSender.sendModifyPswRequest(handler, 115, oldPwd, newPwd, vcode);
	}
	
	public final void sendBindQQRequestCenter(String openId, String token, ResultCallback listener) {
		bindQqListener = listener;
		requestSender.sendBindQQRequest(handler, 113, openId, token);
	}
	
	public final void sendBindPhoneRequestCenter(String capture, String vcode, ResultCallback listener) {
		bindPhoneListener = listener;
		requestSender.sendBindPhoneRequest(handler, 112, capture, phoneNumber, vcode);
	}
	
	public final void sendGetAllAppsRequests(int page, int pageSize, ResponseCallback listener) {
		appsListener = listener;
		requestSender.sendGetAppsRequest(handler, 114, page, pageSize);
	}
	
	public final void sendValidLoginRequest(String value, int way) {
		validateWay = way;
		validateValue = value;
		requestSender.sendValidLoginRequest(handler, 116, value);
	}
	
	public final void sendGetAccountInfo() {
		// Dereferences the current user, so a user must already be logged in; the same holds for
		// the activity and code requests below.
		requestSender.sendGetAccountInfoRequest(handler, 117, AccountManager.getCurrentUser().ticket);
	}
	
	/**
	 * 获取活动列表
	 * @param page 页码
	 * @param pageSize 页容量
	 */
	public final void sendGetActiveList(int page, int pageSize, ActiveResultCallback listener) {
		activeListListener = listener;
		requestSender.sendGetActiveList(handler, 118, AccountManager.getCurrentUser().ticket, Res.getPkgName(), page, pageSize);
	}
	
	/**
	 * 获取可参与活动数量
	 */
	public final void sendGetActiveOnGoingNum(CountCallback listener) {
		ongoingCountListener = listener;
		// Requests page 0 with size 1 under id 204 so that only the ongoing count is used from the
		// reply.
		requestSender.sendGetActiveList(handler, 204, AccountManager.getCurrentUser().ticket, Res.getPkgName(), 0, 1);
	}
	
	public final void sendGetCodeRequest(long ruleId, AccountCallback listener) {
		codeListener  = listener;
		requestSender.sendGetCodeRequest(handler, 119, AccountManager.getCurrentUser().ticket, Res.getPkgName(), ruleId);
	}
}
