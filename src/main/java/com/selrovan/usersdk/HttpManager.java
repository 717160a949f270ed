package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Singleton that queues requests on a dispatcher thread, which hands each one to whichever of the
 * six worker threads is idle. The reply reaches the caller's handler as what 1 with the request as
 * obj (result holds the body), or as what 0 once the retries are used up.
 * <p>
 * The paths are ApiClient's. The server's base address is the setting "selrovan.usersdk.server"
 * (a system property), so a run can point the SDK at a server on this machine.
 */
final class HttpManager {

	/**
	 * A queued request: the same fields as ApiRequest.
	 */
	static class QueuedRequest extends ApiRequest {
	}

	private static HttpManager instance = null;

	/**
	 * One bit per worker id 0 to 5; a set bit marks that worker busy, so 63 means all six are
	 * busy.
	 */
	int busyWorkers = 0;

	Context mContext;
	Handler mHandler;
	/**
	 * Indexed by worker id, the same index as that worker's bit in busyWorkers.
	 */
	Handler[] workers = new Handler[6];

	static String baseUrl = System.getProperty("selrovan.usersdk.server",
			"https://api.usersdk.example/usersdk");
	static String loginUrl = baseUrl + "/user/login.json";
	static String ticketLoginUrl = baseUrl + "/user/login.json";
	static String thirdPartyLoginUrl = baseUrl + "/user/weibo_login.json";
	static String thirdPartyLoginSecondUrl = baseUrl + "/user/qq_login.json";
	static String thirdPartyLoginThirdUrl = baseUrl + "/user/renren_login.json";
	static String registerUrl = baseUrl + "/user/register.json";
	static String accountsUrl = baseUrl + "/user/quick_register.json";
	static String sendVerifyCodeUrl = baseUrl + "/captcha/send.json";
	static String verifyPhoneCodeUrl = baseUrl + "/user/phonebinding.json";
	static String checkLoginValidUrl = baseUrl + "/user/forgotpassword.json";
	static String resetPasswordUrl = baseUrl + "/user/resetpassword.json";
	static String changePasswordUrl = baseUrl + "/user/changepassword.json";
	static String bindQqUrl = baseUrl + "/user/qqbinding.json";
	static String checkLoginExistUrl = baseUrl + "/user/getuid.json";
	static String accountInfoUrl = baseUrl + "/user/get.json";
	static String appListUrl = baseUrl + "/apps/best.json";
	static String appsPageUrl = baseUrl + "/activity/list.json";
	static String activityStatusUrl = baseUrl + "/activity/getcode.json";
	static String activityNoticeUrl = baseUrl + "/notice/activity.json";
	static String cpMessageUrl = baseUrl + "/notice/message.json";
	static String registerCellUrl = baseUrl + "/user/cell_register.json";
	static String verifyRegisterCodeUrl = baseUrl + "/captcha/verify.json";
	static String updateLoginTimeUrl = baseUrl + "/user/logintime.json";
	static String subAccountsUrl = baseUrl + "/user/subaccounts.json";
	static String createSubAccountUrl = baseUrl + "/user/subaccount_create.json";
	static String tipsHomeUrlPrefix = baseUrl + "/tips/home.json?package_name=";
	static String uploadLogUrl = baseUrl + "/log/upload.json";
	static String paymentUrl = baseUrl + "/pay/check.json";
	static String emailBindingUrl = baseUrl + "/user/emailbinding.json";
	/**
	 * The tips endpoint sits on its own host, not under baseUrl.
	 */
	static String tipsUrl = "http://api.tips.example/tips/";

	private HttpManager(Context context) {
		mContext = context;
		for (int i = 0; i < 6; ++i) {
			WorkerThread worker = new WorkerThread(this, i);
			worker.setDaemon(true);
			worker.start();
			worker.init();
		}
		DispatcherThread dispatcher = new DispatcherThread(this);
		dispatcher.setDaemon(true);
		dispatcher.start();
		mHandler = new DispatcherHandler(dispatcher, dispatcher.getLooper());
	}

	public static HttpManager getInstance(Context context) {
		synchronized (HttpManager.class) {
			if (instance == null) {
				instance = new HttpManager(context);
			}
		}
		return instance;
	}

	static String getTipsHomeUrl(String tipsId) {
		return baseUrl + "/tips/" + tipsId + "/home.json";
	}

	/**
	 * The caller appends the query ("offset=0&size=10[&tagId=..]").
	 */
	static String getTipsListUrl(String tipsId) {
		return baseUrl + "/tips/" + tipsId + "/list.json?";
	}

	static String getTipsDetailUrl(String tipsId, String articleId) {
		return baseUrl + "/tips/" + tipsId + "/detail.json?id=" + articleId;
	}

	static String getRecommendUrl(String tipsId, String articleId) {
		return baseUrl + "/tips/" + tipsId + "/recommend.json?id=" + articleId;
	}

	static String getPayBalanceUrl(String ticket) {
		return baseUrl + "/pay/balance.json?ticket=" + ticket;
	}

	static String getPayRecordUrl(String ticket, int page) {
		return baseUrl + "/pay/records.json?ticket=" + ticket + "&page=" + page;
	}

	/**
	 * Expense records (220): size records from start.
	 */
	static String pagedUrlSecondary(String ticket, int start, int size) {
		return baseUrl + "/pay/expenses.json?ticket=" + ticket + "&start=" + start + "&size=" + size;
	}

	/**
	 * Queues a form POST of the pairs (NameValuePair items).
	 */
	public void postRequest(List nameValuePairs, String url, Handler target, int requestId) {
		QueuedRequest request = new QueuedRequest();
		request.requestType = ApiRequest.requestTypeApi;
		request.nameValuePairs = nameValuePairs;
		enqueue(request, url, target, requestId);
	}

	/**
	 * Queues a GET of the url.
	 */
	public void getRequest(String url, Handler target, int requestId) {
		QueuedRequest request = new QueuedRequest();
		request.requestType = 4;
		enqueue(request, url, target, requestId);
	}

	private void enqueue(QueuedRequest request, String url, Handler target, int requestId) {
		request.requestId = requestId;
		request.url = url;
		request.handler = target;
		Message msg = Message.obtain();
		msg.obj = request;
		mHandler.sendMessage(msg);
	}

	/**
	 * The request signature ("sk") for the time t sent beside it: the MD5 of t.
	 */
	static String createSignature(long t) {
		return Md5Util.md5Hex(String.valueOf(t));
	}

	/**
	 * Queues the same request again after the delay; requestId and retry carry over.
	 */
	static void scheduleRetry(HttpManager manager, QueuedRequest request, long delayMillis) {
		Message msg = Message.obtain();
		msg.obj = request;
		manager.mHandler.sendMessageDelayed(msg, delayMillis);
	}
}
