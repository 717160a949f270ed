/*
 * Builds request parameters for account, login, messaging and content endpoints and passes them to
 * HttpManager. Each POST method first adds the four fields from addCommonParams, then adds its own
 * fields and calls postRequest with a URL, the caller's Handler and an int code. GET methods
 * instead build a URL, often from the ticket field, and call getRequest. Logging, printing and
 * debug-file output show only field names from paramNames, never values. Static and instance
 * methods share the one HttpManager fetched when the instance is created.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class UserApiClient {
    /**
     * Lazily creates the single instance; the context passed on the first call is the one that is
     * kept.
     */
    public static UserApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new UserApiClient(context);
        }

        return instance;
    }

    /**
     * Stores the context and fills the static httpManager, which the static fetch methods rely on,
     * so getInstance must run before any of them.
     */
    private UserApiClient(Context context) {
        this.context = context;
        httpManager = HttpManager.getInstance(context);
    }

    /**
     * Adds app_id, app_key, sdk_version_name and apiVer in that order, with apiVer always "1";
     * every POST request in this class begins with these four fields.
     */
    private static void addCommonParams(final List<NameValuePair> params) {
        params.add(new BasicNameValuePair("app_id", String.valueOf(GlobalUtil.getLoginId())));
        params.add(new BasicNameValuePair("app_key", GlobalUtil.getLoginKey()));
        params.add(new BasicNameValuePair("sdk_version_name", GlobalUtil.getSDKVersionName()));
        params.add(new BasicNameValuePair("apiVer", String.valueOf(1)));
    }

    /**
     * Returns only the field names in List.toString form, such as [app_id, app_key,
     * sdk_version_name, apiVer, login] for checkLoginExists, so logged parameters never include
     * values.
     */
    private static String paramNames(final List<NameValuePair> params) {
        final List<String> names = new ArrayList<String>(params.size());
        for (NameValuePair pair : params) {
            names.add(pair.getName());
        }
        return names.toString();
    }

    /**
     * Sends userName under "login" and passes the fixed 116 as postRequest's code; the field names
     * are logged and also printed to standard output.
     */
    public final void checkLoginExists(final Handler handler, final int type, final String userName) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        Log.d("yyh_account", "valid login exist " + paramNames(params));
        System.out.println(paramNames(params));
        httpManager.postRequest(params, HttpManager.checkLoginExistUrl, handler, 116);
    }

    /**
     * Same fields as checkLoginExists, posted to checkLoginValidUrl with code 106.
     */
    public final void checkLoginValid(final Handler handler, final int type, final String userName) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        Log.d("yyh_account", "checkloginvalid " + paramNames(params));
        httpManager.postRequest(params, HttpManager.checkLoginValidUrl, handler, 106);
    }

    /**
     * Sends the old password as "password" and the new one as "new_password"; here the caller's
     * type is the postRequest code.
     */
    public final void changePassword(final Handler handler, final int type, final String oldPsw,
                                     final String newPsw,
                                     final String userName) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        params.add(new BasicNameValuePair("password", oldPsw));
        params.add(new BasicNameValuePair("new_password", newPsw));
        httpManager.postRequest(params, HttpManager.changePasswordUrl, handler, type);
    }

    /**
     * Context from the first getInstance call; it supplies the IMEI for the login requests and the
     * package name for requestPackageInfo.
     */
    private Context context;

    /**
     * activityId is sent as its decimal string, so 42 becomes "42"; code 119.
     */
    public final void joinActivity(final Handler handler, final int type, final String ticket,
                                   final String packageName, final long activityId) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("activity_id", String.valueOf(activityId)));
        httpManager.postRequest(params, HttpManager.activityStatusUrl, handler, 119);
    }

    /**
     * All three access-token logins send the same fields (access_token, expire_in and imei) with
     * code 203; they differ only in the target URL.
     */
    public final void loginByAccessToken(final String accessTokenCN,
                                         final String expireIn, final Handler handler,
                                         final int type) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessTokenCN));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(context)));
        Log.d("yyh_account_third_login_request", paramNames(params));
        httpManager.postRequest(params, HttpManager.thirdPartyLoginUrl, handler, 203);
    }

    /**
     * Same fields and code as loginByAccessToken, posted to thirdPartyLoginSecondUrl.
     */
    public final void loginByAccessTokenSecondary(final String accessTokenCN,
                                                  final String expireIn, final Handler handler,
                                                  final int type) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessTokenCN));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(context)));
        Log.d("yyh_account_third_login_request", paramNames(params));
        httpManager.postRequest(params, HttpManager.thirdPartyLoginSecondUrl, handler, 203);
    }

    /**
     * Same fields and code again, posted to thirdPartyLoginThirdUrl.
     */
    public final void loginByAccessTokenTertiary(final String accessTokenCN,
                                                 final String expireIn, final Handler handler,
                                                 final int type) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessTokenCN));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(context)));
        Log.d("yyh_account_third_login_request", paramNames(params));
        httpManager.postRequest(params, HttpManager.thirdPartyLoginThirdUrl, handler, 203);
    }

    /**
     * Sends the password exactly as the caller gives it, together with login and the device IMEI;
     * code 100.
     */
    public final void loginByPassword(final String userName, final String password,
                                      final Handler handler, final int callOption) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(context)));
        httpManager.postRequest(params, HttpManager.loginUrl, handler, 100);
    }

    /**
     * Sends ticket and IMEI with code 200; the field names go to standard output rather than
     * through the Log class.
     */
    public final void loginByTicket(final String ticket, final Handler handler,
                                    final int type) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(context)));
        System.out.println(paramNames(params));
        httpManager.postRequest(params, HttpManager.ticketLoginUrl, handler, 200);
    }

    /**
     * Static and shared by all instances and by the static fetch methods; it stays null until the
     * constructor runs.
     */
    private static HttpManager httpManager;

    private static UserApiClient instance;

    /**
     * code becomes the "type" field as a string and optionalFilter becomes "receiver"; retry true
     * sends msg_type "1" and false sends "0". The caller's type is the postRequest code.
     */
    public final void sendMessage(final Handler handler, final int type, final int code,
                                  final String optionalFilter,
                                  final boolean retry) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("type", code + ""));
        params.add(new BasicNameValuePair("receiver", optionalFilter));
        if (retry) {
            params.add(new BasicNameValuePair("msg_type", "1"));
        } else {
            params.add(new BasicNameValuePair("msg_type", "0"));
        }
        Log.d("yyh_account", paramNames(params));
        httpManager.postRequest(params, HttpManager.sendVerifyCodeUrl, handler, type);
    }

    /**
     * Posts ticket, phone and code to verifyPhoneCodeUrl with the caller's type as the code.
     */
    public final void verifyPhoneCode(final Handler handler, final int type,
                                      final String ticket,
                                      final String phone, final String code) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        Log.d("yyh_account", paramNames(params));
        httpManager.postRequest(params, HttpManager.verifyPhoneCodeUrl, handler, type);
    }

    /**
     * Sends ticket and qq to bindQqUrl with code 113.
     */
    public final void bindQq(final Handler handler, final int type, final String ticket,
                             final String qq) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("qq", qq));
        Log.d("yyh_account", paramNames(params));
        httpManager.postRequest(params, HttpManager.bindQqUrl, handler, 113);
    }

    /**
     * top is sent as "start" and size as "size"; the field names are also written to the debug
     * file through GlobalUtil.writeToDebugFile.
     */
    public final void getAppComments(final Handler handler, final int type, final String ticket,
                                     final String packageName, final int top,
                                     final int size) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("start", String.valueOf(top)));
        params.add(new BasicNameValuePair("size", String.valueOf(size)));
        Log.e("ycl_dkjfkdl", paramNames(params));
        GlobalUtil.writeToDebugFile(paramNames(params));
        httpManager.postRequest(params, HttpManager.appsPageUrl, handler, type);
    }

    /**
     * channel is always "usersdk.center"; code 117.
     */
    public final void getAccountInfo(final Handler handler, final int type, final String ticket) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("channel", "usersdk.center"));
        Log.d("yyh_account", "get account info " + paramNames(params));
        httpManager.postRequest(params, HttpManager.accountInfoUrl, handler, 117);
    }

    /**
     * The StringBuilder wrappers yield the same text as String.valueOf alone, so indexStart 0
     * sends "0"; code 114.
     */
    public final void getAppList(final Handler handler, final int type, final int indexStart,
                                 final int size) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("indexStart", new StringBuilder(String
                .valueOf(indexStart)).toString()));
        params.add(new BasicNameValuePair("size", new StringBuilder(String.valueOf(size)).toString()));
        Log.d("yyh_account", "get appes " + paramNames(params));
        httpManager.postRequest(params, HttpManager.appListUrl, handler, 114);
    }

    /**
     * Reads the ticket field, not a parameter. A null or empty ticket requests tipsHomeUrlPrefix
     * followed by this app's package name; otherwise the URL comes from
     * HttpManager.getTipsHomeUrl(ticket). Both paths use GET with code 207.
     */
    public final void requestPackageInfo(final Handler handler, final int type) {
        if (TextUtils.isEmpty(ticket)) {
            httpManager.getRequest(HttpManager.tipsHomeUrlPrefix + this.context.getPackageName(), handler, 207);
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(HttpManager.getTipsHomeUrl(
                ticket)));
        httpManager.getRequest(urlBuilder.toString(), handler, 207);
    }

    /**
     * Posts ticket to updateLoginTimeUrl with code 212.
     */
    public final void updateLoginTime(final Handler handler, final String ticket,
                                      final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.i("yyh_sendLoginTimeUpdate", paramNames(params));
        httpManager.postRequest(params, HttpManager.updateLoginTimeUrl, handler, 212);
    }

    /**
     * Posts ticket to subAccountsUrl with code 213.
     */
    public final void getSubAccounts(final Handler handler, final String ticket,
            final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.i("yyh_get_sub_accounts", paramNames(params));
        httpManager.postRequest(params, HttpManager.subAccountsUrl, handler, 213);
    }

    /**
     * Posts ticket to cpMessageUrl with code 206, logging the field names at error level.
     */
    public final void getCpPrivateMessage(final Handler handler, final int type,
            final String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.e("sample_dev", "发送获取cp私信通知请求:" + paramNames(params));
        httpManager.postRequest(params, HttpManager.cpMessageUrl, handler, 206);
    }

    /**
     * The parent's ticket goes in "ticket" and the new name in "nick_name"; code 214.
     */
    public final void createSubAccount(final Handler handler, final String parentTicket,
                                       final String subNickName, final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", parentTicket));
        params.add(new BasicNameValuePair("nick_name", subNickName));
        android.util.Log.i("yyh_create_sub_account", paramNames(params));
        httpManager.postRequest(params, HttpManager.createSubAccountUrl, handler, 214);
    }

    /**
     * Builds a query and appends it directly to the tips list URL for the ticket field. For
     * example, offset 20, size 10 and tagId "5" give "offset=20&size=10&tagId=5"; tagId is left
     * out when null or empty. GET with code 215.
     */
    public final void requestListByTag(final Handler handler, final int offset, final int size,
                                       final String tagId, final int type) {
        String query = "offset=" + offset;
        query = query + "&size=" + size;
        if (!TextUtils.isEmpty(tagId)) {
            query = query + "&tagId=" + tagId;
        }
        httpManager.getRequest(HttpManager.getTipsListUrl(ticket) + query, handler, 215);
    }

    /**
     * Static, so httpManager must already be set by an earlier getInstance call; GET on the pay
     * balance URL for key with code 218.
     */
    public static void fetchByKey(final Handler handler, final String key, final int type) {
        httpManager.getRequest(HttpManager.getPayBalanceUrl(key), handler, 218);
    }

    /**
     * GET on HttpManager.getPayRecordUrl(key, start) with code 219.
     */
    public static void fetchPage(final Handler handler, final String key, final int type,
                                 final int start, final int size) {
        httpManager.getRequest(HttpManager.getPayRecordUrl(key, start), handler, 219);
    }

    /**
     * Like fetchPage, but the URL from pagedUrlSecondary also carries size; code 220.
     */
    public static void fetchPageSecondary(final Handler handler, final String key, final int type,
                                          final int start, final int size) {
        httpManager.getRequest(HttpManager.pagedUrlSecondary(key, start, size), handler, 220);
    }

    /**
     * Combines the ticket field with account to form the recommend URL; GET with code 217.
     */
    public final void fetchByAccount(final Handler handler, final String account, final int type) {
        httpManager
                .getRequest(HttpManager.getRecommendUrl(ticket, account), handler, 217);
    }

    /**
     * Uses the ticket field with deviceCode to build the tips detail URL; GET with code 216.
     */
    public final void fetchByTicket(final Handler handler, final String deviceCode,
                                    final int type) {
        httpManager.getRequest(HttpManager.getTipsDetailUrl(ticket, deviceCode), handler, 216);
    }

    /**
     * userName is sent both as "login" and as "nick_name"; the caller's type is the postRequest
     * code.
     */
    public final void register(final String userName, final String password, final Handler handler,
                               final int type) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("nick_name", userName));
        httpManager.postRequest(params, HttpManager.registerUrl, handler, type);
    }

    /**
     * The new password goes in "password", alongside login and code; code 107.
     */
    public final void resetPassword(final Handler handler, final int type, final String userName,
                                    final String newPassword, final String code) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", userName));
        params.add(new BasicNameValuePair("password", newPassword));
        params.add(new BasicNameValuePair("code", code));
        httpManager.postRequest(params, HttpManager.resetPasswordUrl, handler, 107);
    }

    /**
     * Posts ticket to activityNoticeUrl with code 205.
     */
    public final void getActivityNotice(final Handler handler, final int type, final String ticket) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.e("sample_dev", "发送获取活动通知请求:" + paramNames(params));
        httpManager.postRequest(params, HttpManager.activityNoticeUrl, handler, 205);
    }

    /**
     * Sends only the four common fields; the caller's type is the postRequest code.
     */
    public final void queryAccountStatus(final Handler handler, final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        Log.d("yyh_account", paramNames(params));
        httpManager.postRequest(params, HttpManager.accountsUrl, handler, type);
    }

    /**
     * codeType fills the "type" field, beside receiver and code; code 210.
     */
    public final void verifyCellRegister(final Handler handler, final int type,
                                         final String receiver, final String codeType, final String code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("receiver", receiver));
        params.add(new BasicNameValuePair("type", codeType));
        params.add(new BasicNameValuePair("code", code));
        android.util.Log.i("yyh_cell_rigister_verify", paramNames(params));
        httpManager.postRequest(params, HttpManager.verifyRegisterCodeUrl, handler, 210);
    }

    /**
     * Defaults to empty and is read by requestPackageInfo, requestListByTag, fetchByAccount and
     * fetchByTicket; methods that take their own ticket parameter use that value instead.
     */
    String ticket = "";

}
