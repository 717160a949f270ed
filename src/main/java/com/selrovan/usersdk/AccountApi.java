/*
 * Each send method builds a fresh List of Apache NameValuePair entries and posts it through
 * HttpManager.postRequest with an HttpManager URL constant. All but sendGetTipsRequest begin the
 * list with app_id and app_key via addCommonParams, then append their own fields. Most of them
 * then log a masked copy through toLogString before posting. AccountApi is itself a lazily made
 * singleton, and every send method posts through the shared static apiClient.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the parameter list for each account endpoint and queues it on HttpManager. Replies go to
 * the given Handler with the given requestId.
 */
final class AccountApi {

	/**
	 * Parameter names used by addCommonParams; toLogString also checks appKeyKey so the app key is
	 * masked.
	 */
	private final String appIdKey = "app_id";
	private final String appKeyKey = "app_key";
	private final String extKey = "ext";

	private static AccountApi instance;
	private Context mContext;

	/**
	 * Static, but assigned in the constructor to the HttpManager singleton.
	 */
	private static HttpManager apiClient;

	/**
	 * Only the first call's context is kept; later calls return the same object whatever context
	 * they pass.
	 */
	public static AccountApi getInstance(Context context){
		if(instance == null){
			instance = new AccountApi(context);
		}
		return instance;
	}
	
	private AccountApi(Context context){
		mContext = context;
		apiClient = HttpManager.getInstance(mContext);
	}
	
	/**
	 * Adds app_id, converted with String.valueOf, then app_key, both read through AccountManager
	 * for the stored context. Callers run this first, so these two lead each list.
	 */
	private void addCommonParams(List params){
		params.add(new BasicNameValuePair(appIdKey, String.valueOf(AccountManager.getAppId(mContext))));
		params.add(new BasicNameValuePair(appKeyKey, AccountManager.getAppKey(mContext)));
	}

	/** 日志用的参数串，密码、令牌等敏感值隐去 */
	private String toLogString(List params){
		// For example, [app_id=7, app_key=k, login=bob, password=p] logs as [app_id=7,
		// app_key=***, login=bob, password=***]. An empty list gives [], and a null value prints
		// as null.
		StringBuilder sb = new StringBuilder("[");
		for(int i = 0; i < params.size(); i++){
			// Each element is cast to NameValuePair, so an element of any other type throws
			// ClassCastException here.
			NameValuePair pair = (NameValuePair) params.get(i);
			// The separator goes before every entry but the first.
			if(i > 0)
				sb.append(", ");
			String name = pair.getName();
			// Names whose values print as ***: password, new_password, access_token, ticket and
			// app_key.
			boolean secret = "password".equals(name) || "new_password".equals(name)
					|| "access_token".equals(name) || "ticket".equals(name) || appKeyKey.equals(name);
			sb.append(name).append('=').append(secret ? "***" : pair.getValue());
		}
		return sb.append(']').toString();
	}

	/** 发送注册请求通过加载网络数据 */
	public final void sendRegistRequest(String userName,String password,Handler mHandler,int requestId,String submitRef) {
		// 5 is only the starting capacity, and the list grows as needed; it ends as app_id,
		// app_key, login, password.
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("login", userName));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.registerUrl, mHandler, requestId);
	}
	/** 发送登录请求通过加载网络数据 */
	public final void sendLoginRequest(String userName,String password,Handler mHandler,int requestId, String ext){
		// No starting capacity is given here; the list ends as app_id, app_key, login, password,
		// imei.
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("login", userName));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		// Every login variant here (password, Weibo, Renren, QQ, ticket) also sends imei from
		// LoginUiHelper.
		nameValuePairs.add(new BasicNameValuePair("imei", LoginUiHelper.getIMEI(mContext)));
		Logger.info("yyh_account_login_request", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.loginUrl, mHandler, requestId);
	}
	
	/**
	 * 微博授权登录
	 * @param accessToken
	 * @param expiresIn
	 * @param mHandler
	 * @param requestId
	 */
	public final void sendWeiboLoginRequest(String accessToken,String expiresIn,Handler mHandler,int requestId, String ext){
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		// The token is masked in the log, while expire_in carries the expiresIn string as given.
		nameValuePairs.add(new BasicNameValuePair("access_token", accessToken));
		nameValuePairs.add(new BasicNameValuePair("expire_in", expiresIn));
		nameValuePairs.add(new BasicNameValuePair("imei", LoginUiHelper.getIMEI(mContext)));
		Logger.info("yyh_account_third_login_request", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.thirdPartyLoginUrl, mHandler, requestId);
	}
	
	/**
	 * Same fields as the Weibo call, but sessionKey goes under the expire_in name and the URL is
	 * thirdPartyLoginThirdUrl.
	 */
	public final void sendRenrenLoginRequest(String accessToken, String sessionKey, Handler mHandler, int requestId, String ext){
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("access_token", accessToken));
		nameValuePairs.add(new BasicNameValuePair("expire_in", sessionKey));
		nameValuePairs.add(new BasicNameValuePair("imei", LoginUiHelper.getIMEI(mContext)));
		Logger.info("yyh_account_third_login_request", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.thirdPartyLoginThirdUrl, mHandler, requestId);
	}
	
	/**
	 * qq授权登录
	 * @param accessToken
	 * @param expiresIn
	 * @param mHandler
	 * @param requestId
	 */
	public final void sendQQLoginRequest(String accessToken,String expiresIn,Handler mHandler,int requestId, String ext){
		// Builds exactly the Weibo list; only the URL, thirdPartyLoginSecondUrl, differs.
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("access_token", accessToken));
		nameValuePairs.add(new BasicNameValuePair("expire_in", expiresIn));
		nameValuePairs.add(new BasicNameValuePair("imei", LoginUiHelper.getIMEI(mContext)));
		Logger.info("yyh_account_third_login_request", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.thirdPartyLoginSecondUrl, mHandler, requestId);
	}
	
	/**
	 * Sends the ticket in place of login and password, followed by imei; the ticket shows as ***
	 * in the log.
	 */
	public final void sendTicketLoginRequest(String ticket, Handler mHandler,int requestId, String ext){
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("imei", LoginUiHelper.getIMEI(mContext)));
		Logger.info("yyh_account_ticket_login_request", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.ticketLoginUrl, mHandler, requestId);
	}
	
	/**
	 * Quick registration sends only the common app_id and app_key pair.
	 */
	public final void sendQuickRegisRequest(Handler mHandler,int requestId){
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.accountsUrl, mHandler, requestId);
	}
	/* 发送获取验证码请求通过加载网络数据 */
	public final void sendCaptureRequest(Handler mHandler,int requestId,int type, String phone) {
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		// type goes out as decimal text, so 2 becomes "2", and the phone number goes under the
		// name receiver.
		nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(type)));
		nameValuePairs.add(new BasicNameValuePair("receiver", phone));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.sendVerifyCodeUrl, mHandler, requestId);
	}
	/* 发送绑定手机请求通过加载网络数据 */
	public final void sendBindPhoneRequest(Handler mHandler, int requestId, String ticket ,
			String phone, String code) {
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		// ticket, phone and code follow the common pair in that order; the ticket is masked in the
		// log.
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("phone", phone));
		nameValuePairs.add(new BasicNameValuePair("code", code));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.verifyPhoneCodeUrl, mHandler, requestId);
	}
	/* 发送绑定邮箱请求通过加载网络数据 */
	public final void sendBindEmailRequest(Handler mHandler,
			int requestId, String ticket, String email, String captcha) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		// The captcha argument travels under code, the same name the phone binding call uses.
		nameValuePairs.add(new BasicNameValuePair("code", captcha));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.emailBindingUrl, mHandler, requestId);
	}
	/* 发送绑定qq请求通过加载网络数据 */
	public final void sendBindQQRequest(Handler mHandler,
			int requestId, String ticket, String qqOpenId) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		// The QQ open id is sent under the short name qq.
		nameValuePairs.add(new BasicNameValuePair("qq", qqOpenId));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.bindQqUrl, mHandler, requestId);
	}
	
	/** 发送获取用户信息请求通过加载网络数据 */
	public final void sendGetUserInfoRequest(Handler mHandler,int requestId, String ticket) {
		// Posts to the same accountInfoUrl as sendGetAccountInfoRequest, which adds
		// channel=usersdk.center to this same list.
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		Logger.info("yyh_account", toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.accountInfoUrl, mHandler, requestId);
	}
	
	/**
	 *  判断手机是否已注册
	 * @param mHandler
	 * @param requestId
	 * @param login  手机号
	 */
	public final void sendCheckLoginValid(Handler mHandler,int requestId, String login) {
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		// The list is the common pair plus login, the same list sendValidLoginRequest builds for a
		// different URL.
		nameValuePairs.add(new BasicNameValuePair("login", login));
		Logger.info("yyh_account", "checkloginvalid "+toLogString(nameValuePairs));
		// The registration check goes to checkLoginValidUrl (forgotpassword.json).
		apiClient.postRequest(nameValuePairs, HttpManager.checkLoginValidUrl, mHandler, requestId);
	}

	/**发送重置密码的请求*/
	public final void sendResetPswRequest(Handler mHandler,int requestId, String phone, String psw, String svc) {
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		// The phone is sent as login, the new password as password and the code svc as code.
		nameValuePairs.add(new BasicNameValuePair("login", phone));
		nameValuePairs.add(new BasicNameValuePair("password", psw));
		nameValuePairs.add(new BasicNameValuePair("code", svc));
		Logger.info("yyh_account", "reset password"+toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.resetPasswordUrl, mHandler, requestId);
	}
	/**
	 * 发送修改密码的请求
	 * @param mHandler
	 * @param requestId
	 * @param old_password 旧密码
	 * @param new_password 新密码
	 * @param phone 手机号
	 */
	public final void sendModifyPswRequest(Handler mHandler,int requestId,String old_password,String new_password, String phone) {
		List nameValuePairs = new ArrayList(5);
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("login", phone));
		// The old password goes under password and the new one under new_password; both print as
		// *** in the log.
		nameValuePairs.add(new BasicNameValuePair("password", old_password));
		nameValuePairs.add(new BasicNameValuePair("new_password", new_password));
		Logger.info("yyh_account", "change password "+toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.changePasswordUrl, mHandler, requestId);
	}
	/**
	 * 获得best应用
	 * @param mHandler
	 * @param requestId
	 */
	public final void sendGetAppsRequest(Handler mHandler,int requestId,int start,int size) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		// new StringBuilder(String.valueOf(n)).toString() gives the same text as
		// String.valueOf(n), so start 20 becomes "20". The name used here is indexStart, not
		// start.
		nameValuePairs.add(new BasicNameValuePair("indexStart", new StringBuilder(String.valueOf(start)).toString()));
		nameValuePairs.add(new BasicNameValuePair("size", new StringBuilder(String.valueOf(size)).toString()));
		Logger.info("yyh_account", "get appes "+toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.appListUrl, mHandler, requestId);
	}
	
	/**
	 * Unlike the other builders, this one adds no app_id or app_key and logs nothing; the uid is
	 * sent under key.
	 */
	public final void sendGetTipsRequest(Handler mHandler, int requestId, int type, String uid,int start, int count){
		List nameValuePairs;
		nameValuePairs = new ArrayList();
		// sort and plt are fixed at catalog and android for every tips call.
		nameValuePairs.add(new BasicNameValuePair("sort", "catalog"));
		nameValuePairs.add(new BasicNameValuePair("typeid", new StringBuilder(String.valueOf(type)).toString()));
		nameValuePairs.add(new BasicNameValuePair("plt", "android"));
		nameValuePairs.add(new BasicNameValuePair("key", uid));
		// String concatenation turns the ints into text, so start 0 and count 10 give "0" and
		// "10".
		nameValuePairs.add(new BasicNameValuePair("start", "" + start));
		nameValuePairs.add(new BasicNameValuePair("count", "" + count));
		apiClient.postRequest(nameValuePairs, HttpManager.tipsUrl, mHandler, requestId);
	}
	
	/**
	 *  判断手机是否已存在
	 * @param mHandler
	 * @param requestId
	 * @param login  手机号
	 */
	public final void sendValidLoginRequest(Handler mHandler,int requestId, String login) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("login", login));
		Logger.info("yyh_account", "valid login exist "+toLogString(nameValuePairs));
		// checkLoginExistUrl (getuid.json) is used to ask whether the login already exists.
		apiClient.postRequest(nameValuePairs, HttpManager.checkLoginExistUrl, mHandler, requestId);
	}

	/**
	 * 获取用户账号信息
	 */
	public final void sendGetAccountInfoRequest(Handler mHandler, int requestId, String ticket) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		// channel is always usersdk.center, the only field that sets this list apart from
		// sendGetUserInfoRequest's.
		nameValuePairs.add(new BasicNameValuePair("channel", "usersdk.center"));
		Logger.info("yyh_account", "get account info "+toLogString(nameValuePairs));
		apiClient.postRequest(nameValuePairs, HttpManager.accountInfoUrl, mHandler, requestId);		
	}
	
	/**
	 * 获取活动中心列表
	 */
	public final void sendGetActiveList(Handler mHandler, int requestId, String ticket, String packageName, int start, int size) {
		// This list, like sendGetCodeRequest's, is posted without a log line; start and size go
		// out as decimal text.
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("package_name", packageName));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("size", String.valueOf(size)));
		apiClient.postRequest(nameValuePairs, HttpManager.appsPageUrl, mHandler, requestId);		
	}
	/**
	 * 发送领取活动码的请求
	 * @param mHandler
	 * @param requestId
	 * @param ticket
	 * @param packageName
	 * @param activityId
	 */
	public final void sendGetCodeRequest(Handler mHandler, int requestId, String ticket, String packageName, long activityId) {
		List nameValuePairs = new ArrayList();
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair("package_name", packageName));
		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		// The long activityId becomes decimal text. package_name comes before ticket here, the
		// reverse of sendGetActiveList's order.
		nameValuePairs.add(new BasicNameValuePair("activity_id", String.valueOf(activityId)));
		
		apiClient.postRequest(nameValuePairs, HttpManager.activityStatusUrl, mHandler, requestId);		
	}

}
