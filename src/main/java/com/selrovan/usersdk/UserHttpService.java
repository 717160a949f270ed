package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 调用接口的客户端类
 * 
 */
final class UserHttpService {

	private static UserHttpService instance;// 单例模式设计
	private Context mContext;

	/**
	 * 处理所有网络请求的 HttpManager
	 */
	private static HttpManager httpManager;
	/**
	 * 生成单例
	 * 
	 * @param context
	 * @return
	 */
	public static UserHttpService getInstance(Context context) {
		if (instance == null) {
			instance = new UserHttpService(context);
		}
		return instance;
	}

	/**
	 * 私有构造函数
	 */
	private UserHttpService(Context context) {
		this.mContext = context;
		//创建 HttpManager
		httpManager = HttpManager.getInstance(context);
	}

	/**
	 * 添加公共参数
	 * 
	 * @param nameValuePairs
	 */
	private void addCommonParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair(
				"app_id", String.valueOf(GlobalUtils
						.getLoginId())));
		nameValuePairs.add(new BasicNameValuePair(
				"app_key", GlobalUtils.getLoginKey()));
		nameValuePairs.add(new BasicNameValuePair(
				"sdk_version_name", GlobalUtils
						.getSDKVersionName()));
		nameValuePairs.add(new BasicNameValuePair(
				"apiVer", String
						.valueOf(1)));
		// 添加移动支付ID
		nameValuePairs.add(new BasicNameValuePair(
				"channel", ChannelReader
						.readMarkerPay(this.mContext)));
		// 添加时间戳
		long t = System.currentTimeMillis();
		nameValuePairs.add(new BasicNameValuePair("t", t+""));
		nameValuePairs.add(new BasicNameValuePair("sk", HttpManager
				.createSignature(t)));
		
	}

	/**
	 * 用户登录(使用用户名/密码)
	 * 
	 * @param username
	 * @param password
	 */
	public void loginWithPassword(String username, String password,
			Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"login", username));
		nameValuePairs.add(new BasicNameValuePair(
				"password", password));
		nameValuePairs.add(new BasicNameValuePair("imei",
				GlobalUtils.getDeviceId2(this.mContext)));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.loginUrl, handler,
				257);
	}

	/**
	 * 用户登录(使用ticket登录)
	 * 
	 * @param ticket
	 */
	public void loginWithTicket(String ticket,
			Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("imei",
				GlobalUtils.getDeviceId2(mContext)));
		// 将请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.ticketLoginUrl, handler,
				id);
	}

	/**
	 * 绑定Token到内部账号
	 * 
	 * @param accessToken
	 * @param expireIn
	 * @param handler
	 */
	public void bindToken(String accessToken, String expireIn, Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"access_token", accessToken));
		nameValuePairs.add(new BasicNameValuePair(
				"expire_in", expireIn));
		nameValuePairs.add(new BasicNameValuePair("imei",
				GlobalUtils.getDeviceId2(mContext)));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.thirdPartyLoginUrl, handler,
				258);

	}

	/**
	 * 续签Token到内部账号
	 * 
	 * @param accessToken
	 * @param expireIn
	 * @param handler
	 */
	public void renewToken(String accessToken, String expireIn,
			Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"access_token", accessToken));
		nameValuePairs.add(new BasicNameValuePair(
				"expire_in", expireIn));
		nameValuePairs.add(new BasicNameValuePair("imei",
				GlobalUtils.getDeviceId2(mContext)));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.thirdPartyLoginSecondUrl, handler,
				259);

	}

	/**
	 * 获取用户的详细信息
	 * 
	 * @param handler
	 * @param id
	 */
	public void fetchUserInfo(Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.accountsUrl, handler,
				258);

	}

	/**
	 * 修改密码
	 * 
	 * @param handler
	 * @param id
	 * @param oldpass
	 * @param newpass
	 */
	public void changePassword(Handler handler, int id, String oldpass,
			String newpass, String username) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair("login",
				username));
		nameValuePairs.add(new BasicNameValuePair(
				"password", oldpass));
		nameValuePairs.add(new BasicNameValuePair(
				"new_password", newpass));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.changePasswordUrl,
				handler, id);
	}

	/**
	 * 请求发送消息到指定的手机用于找回密码和账号激活
	 * 
	 * @param handler
	 * @param id
	 * @param sendType
	 *            发送消息的类型（短信(1),电子邮件(2)
	 * @param pn
	 *            接收消息的手机号码
	 * @param msgType
	 *            消息的类型（找回密码(0),账号激活(1)
	 */
	public void sendMessage(Handler handler, int id, int sendType, String pn,
			boolean msgType) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair("type",
				sendType + ""));
		nameValuePairs.add(new BasicNameValuePair(
				"receiver", pn));
		nameValuePairs.add(new BasicNameValuePair(
				"msg_type", msgType ? "1"
						: "0"));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.sendVerifyCodeUrl, handler,
				id);

	}

	/**
	 * 请求验证 发送到接收的验证码
	 * 
	 * @param handler
	 * @param id
	 * @param pn
	 *            接收手机
	 * @param type
	 *            类型（短信(1),电子邮件(2)
	 * @param vCode
	 *            验证码
	 */
	public void submitVerifyCode(Handler handler, int id, String pn,
			String type, String vCode) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"receiver", pn));
		nameValuePairs.add(new BasicNameValuePair("type",
				type));
		nameValuePairs.add(new BasicNameValuePair("code",
				vCode));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.verifyRegisterCodeUrl, handler,
				id);
	}

	/**
	 * 注册账号
	 * 
	 * @param userName
	 * @param password
	 */
	public void registerAccount(String userName, String password,
			Handler handler,int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair("login",
				userName));
		nameValuePairs.add(new BasicNameValuePair(
				"password", password));
		nameValuePairs.add(new BasicNameValuePair(
				"nick_name", userName));
		// 将请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.registerUrl, handler,
				260);
	}

	/**
	 * 验证短信码（用于注册用户）
	 * 
	 * @param userName
	 * @param password
	 * @param smsCode
	 */
	public void verifyPhoneCode(Handler handler, int id, String userName,
			String password, String smsCode) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair("login",
				userName));
		nameValuePairs.add(new BasicNameValuePair(
				"password", password));
		nameValuePairs.add(new BasicNameValuePair("code",
				smsCode));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.resetPasswordUrl, handler,
				260);
	}

	/**
	 * 获取已发布资源的列表
	 * 
	 * @param ticket
	 * @param packageName
	 * @param start
	 * @param size
	 */
	public void queryPackageList(Handler handler, int id, String ticket,
			String packageName, int start, int size) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair(
				"package_name", packageName));
		nameValuePairs.add(new BasicNameValuePair("start",
				String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("size",
				String.valueOf(size)));
		httpManager.postRequest(nameValuePairs, HttpManager.appsPageUrl, handler,
				260);

	}

	/**
	 * 查询某项活动的登录用户领取信息
	 * 
	 * @param ticket
	 * @param packageName
	 * @param activityId
	 */
	public void queryActivityStatus(Handler handler, int id,
			String ticket, String packageName, long activityId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"package_name", packageName));
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair(
				"activity_id", String
						.valueOf(activityId)));
		httpManager.postRequest(nameValuePairs, HttpManager.activityStatusUrl,
				handler, 119);
	}

	/**
	 * 查询运营商的手机号的话费余额.
	 * 
	 * @param handler
	 * @param mobile
	 * @param id
	 */
	public void queryBalance(Handler handler, String mobile, int id) {
		long timestamp = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(

		"http://ipay.usersdk.example/balance");
		sb.append("?").append("username")
			.append("=").append(mobile);
		sb.append("&")
		.append("channel")
		.append("=").append(ChannelReader.readMarkerPay(this.mContext));
		sb.append("&").append("sk").append("=").append(HttpManager.createSignature(timestamp));
		sb.append("&").append("t").append("=").append(timestamp);
		httpManager.getRequest(sb.toString(), handler,
				218);
	}

	/**
	 * 绑定手机号到一个登录用户
	 * 
	 * @param handler
	 * @param id
	 * @param ticket
	 * @param phone
	 *            要绑定的手机号
	 * @param sms
	 *            收到的短信码
	 */
	public void bindPhone(Handler handler, int id, String ticket, String phone,
			String sms) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("phone",
				phone));
		nameValuePairs.add(new BasicNameValuePair("code",
				sms));
		// 将操作请求加入HttpManager请求队列
		httpManager.postRequest(nameValuePairs, HttpManager.verifyPhoneCodeUrl, handler,
				260);

	}

	/**
	 * 请求打开支付页面
	 * 
	 * @param handler
	 * @param id
	 * @param appId
	 *            应用id
	 * @param packageName
	 *            应用包名
	 * @param type
	 *            支付的类型
	 */
	public void openPaymentPage(Handler handler, int id,
			String appId, String packageName, String type) {
		long timestamp = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(

		String.valueOf(HttpManager.paymentUrl));
		sb.append("?").append("sig=YOUR_SIG_HERE").append("&").append(
				"app_id").append("=").append(appId);
		sb.append("&").append("package_name").append(
				"=").append(packageName);
		sb.append("&").append("pay_id").append("=")
				.append(type);
		sb.append("&").append("channel").append("=").append(
				ChannelReader.readMarkerPay(this.mContext));
		sb.append("&").append("sk").append("=").append(HttpManager.createSignature(timestamp));
		sb.append("&").append("t").append("=").append(timestamp);
		httpManager.getRequest(sb.toString(), handler,
				262);

	}

	/**
	 * 根据ticket查询ticket的有效性等信息
	 * 
	 * @param ticket
	 */
	public void queryTicketInfo(Handler handler, String ticket, int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		httpManager.postRequest(nameValuePairs, HttpManager.subAccountsUrl, handler,
				262);
	}

	/**
	 * 查询账号安全信息
	 * 
	 * @param handler
	 * @param ticket
	 * @param id
	 */
	public void queryAccountSecurity(Handler handler, String ticket, int id) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		httpManager.postRequest(nameValuePairs, HttpManager.updateLoginTimeUrl,
				handler, 212);
	}


	/**
	 * 查询当前app用户的登录账号是否已经被其他用户注册
	 * @param handler
	 * @param id
	 * @param loginName
	 */
	public void checkLoginName(Handler handler,int id,String loginName) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"login", loginName));
		httpManager.postRequest(nameValuePairs, HttpManager.checkLoginExistUrl,
				handler, id);
	}

	/**
	 * 校验ticket
	 * @param handler
	 * @param id
	 * @param ticket
	 */
	public void validateTicket(Handler handler,int id,String ticket) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		httpManager.postRequest(nameValuePairs,HttpManager.activityNoticeUrl,
				handler, id);
		
	}

	/**
	 * 刷新ticket的有效期
	 * @param handler
	 * @param id
	 * @param ticket
	 */
	public void refreshTicket(Handler handler,int id,String ticket) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"ticket", ticket));
		httpManager.postRequest(nameValuePairs,HttpManager.cpMessageUrl,
				handler, id);
		
	}

	/**
	 * 上传log日志
	 * @param handler
	 * @param id
	 * @param log
	 */
	public void uploadLog(Handler handler,int id,String log) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加公共参数
		addCommonParams(nameValuePairs);
		// 添加请求参数
		nameValuePairs.add(new BasicNameValuePair(
				"log", log));
		httpManager.postRequest(nameValuePairs,HttpManager.uploadLogUrl,handler, id);
		
	}
}
