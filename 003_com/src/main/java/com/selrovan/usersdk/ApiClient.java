/*
 * Keeps one shared ApiClient whose constructor starts six daemon ApiWorker threads and a daemon
 * DispatchThread. addApiReqest wraps parameters, URL, reply Handler and requestId in a new
 * ApiRequest. retryRequest and dispatchDelayed post an existing request again, the latter after
 * one second. Every request travels as a Message to mHandler, which must be set before the first
 * post. The URL fields are static strings built from baseUrl when the class loads.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ApiClient {
	private static ApiClient instance = null;
	
	int busyFlags = 0;
	
	public static final int MSGCODE_HTTP_ERROR = 0;
	
	public static final int MSGCODE_HTTP_RESPONSE = 1;

	static String baseUrl = "https://api.usersdk.example/usersdk";
	static String loginUrl = baseUrl + "/user/login.json";
	static String weiboLoginUrl = baseUrl + "/user/weibo_login.json";
	static String qqLoginUrl = baseUrl + "/user/qq_login.json";
	static String renrenLoginUrl = baseUrl + "/user/renren_login.json";
	static String ticketLoginUrl = baseUrl + "/user/login.json";
	static String registerUrl = baseUrl + "/user/register.json";
	static String quickRegisterUrl = baseUrl + "/user/quick_register.json";
	static String captchaSendUrl = baseUrl + "/captcha/send.json";
	static String phoneBindingUrl = baseUrl + "/user/phonebinding.json";
	static String getUserUrl = baseUrl + "/user/get.json";
	static String forgotPasswordUrl = baseUrl + "/user/forgotpassword.json";
	static String resetPasswordUrl = baseUrl + "/user/resetpassword.json";
	static String getUidUrl = baseUrl + "/user/getuid.json";
	static String emailBindingUrl = baseUrl + "/user/emailbinding.json";
	static String qqBindingUrl = baseUrl + "/user/qqbinding.json";
	static String changePasswordUrl = baseUrl + "/user/changepassword.json";
	static String bestAppsUrl = baseUrl + "/apps/best.json";
	static String tipsUrl = "http://api.tips.example/tips/";
	static String getAccountUrl = baseUrl + "/user/get.json";
	static String activityListUrl = baseUrl + "/activity/list.json";
	static String activityCodeUrl = baseUrl + "/activity/getcode.json";
	
	Context mContext;
	Handler mHandler;
	Handler[] workerHandlers = new Handler[6];
	
	private ApiClient(Context context){
		mContext = context;
		for(int i=0;i<6;++i){
			ApiWorker worker = new ApiWorker(this, i);
			worker.setDaemon(true);
			worker.start();
			worker.init();
		}
		DispatchThread dispatcher = new DispatchThread(this);
		dispatcher.setDaemon(true);
		dispatcher.start();
		// init follows start because DispatchThread.init asks the thread for its Looper, and a
		// HandlerThread only has one once it is running.
		dispatcher.init();
	}
	
	/**
	 * The class lock stops two threads from each building an instance. Only the first call's
	 * context is stored, and later calls return that instance whatever they pass.
	 */
	public static ApiClient getInstance(Context context){
		synchronized(ApiClient.class){
			if(instance == null){
				instance = new ApiClient(context);
			}
		}
		return instance;
	}
	
	/**
	 * 派发
	 * @param request	请求
	 */
	private void dispatch(ApiRequest request){
		// Message.obtain reuses a pooled Message; if mHandler is still null, sendMessage throws a
		// NullPointerException.
		Message msg = Message.obtain();
		msg.obj = request;
		mHandler.sendMessage(msg);
	}
	/**
	 * 请求协议指令<br>
	 * 包装好nameValuePairs,参数都放入该队列,<br>
	 * 传入requestId,响应类型,<br>
	 * @param nameValuePairs 包装好的参数队列
	 * @param requestId 由请求的类创建
	 * @param target 目标处理请求的Handler
	 */
	public void addApiReqest(List nameValuePairs, String url,
			Handler target, int requestId) {
		ApiRequest request = new ApiRequest();
		// Tagged as an API request (value 1), while retry and checkAvailable keep their ApiRequest
		// defaults. The list is stored by reference, so later changes by the caller show in the
		// request.
		request.requestType = ApiRequest.requestTypeApi;
		request.requestId = requestId;
		request.url = url;
		Logger.info("request_url is ", request.url);
		request.nameValuePairs = nameValuePairs;
		request.handler = target;
		dispatch(request);
	}
	
	/**
	 * 重试请求<br>
	 * requestId不变
	 * @param baseRequest 请求的基类
	 */
	public void retryRequest(ApiRequest baseRequest){
		// The same object is posted again, so its requestId, handler and any fields already
		// changed on it carry over.
		dispatch(baseRequest);
	}
	
	/**
	 * 延迟1秒后再派发
	 * @param request	请求
	 */
	void dispatchDelayed(ApiRequest request){
		Message msg = Message.obtain();
		msg.obj = request;
		mHandler.sendMessageDelayed(msg, 1000L);
	}
}
