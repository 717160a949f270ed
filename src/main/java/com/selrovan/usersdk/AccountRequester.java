/*
 * Builds and sends the SDK's account, app, notice, tips and payment HTTP requests through
 * HttpManager. Each POST method first adds app_id and app_key via addCommonParams, then adds its
 * own fields. Most also log a masked copy built by toLogString. Each then posts to a fixed
 * HttpManager URL with the caller's Handler and an integer code. Most codes are fixed here, while
 * register, getAccounts, sendVerifyCode, verifyPhoneCode, changePassword and getAppsPage take
 * theirs from the caller. The tips and payment methods send GET requests instead, with their
 * parameters built into the URL. A single instance keeps the first Context it was given.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AccountRequester {

    /**
     * instance and httpManager are static. httpManager is assigned in the constructor, so the
     * static getPayBalance and getPayRecord need getInstance to have run first.
     */
    private static AccountRequester instance;
    private Context mContext;
    private static HttpManager httpManager;
    /**
     * Starts empty; getHomePage branches on it, and the tips list, detail and recommend URLs are
     * built from it.
     */
    String baseUrl = "";


    private AccountRequester(Context context) {
        this.mContext = context;
        httpManager = HttpManager.getInstance(mContext);
    }


    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static AccountRequester getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRequester(context);
        }
        return instance;
    }


    /**
     * Every POST request gets these two pairs first, so they lead each parameter list and each log
     * line.
     */
    private void addCommonParams(List params) {
        params.add(new BasicNameValuePair("app_id", String.valueOf(AccountManager.getAppId(this.mContext))));
        params.add(new BasicNameValuePair("app_key", AccountManager.getAppKey(this.mContext)));
    }

    // Renders request parameters for logging with credential values masked.
    private static String toLogString(List params) {
        // Unmasked pairs are reused as they are and masked ones are new pairs in a new list, so
        // the list sent to the server keeps its real values.
        List masked = new ArrayList(params.size());
        for (Object item : params) {
            BasicNameValuePair pair = (BasicNameValuePair) item;
            String name = pair.getName();
            // Only these six names are masked. A new parameter that carries a secret must be
            // added here, or it reaches the logs in clear text.
            if ("password".equals(name) || "new_password".equals(name) || "access_token".equals(name)
                    || "ticket".equals(name) || "app_key".equals(name) || "receiver".equals(name)) {
                masked.add(new BasicNameValuePair(name, "***"));
            } else {
                masked.add(pair);
            }
        }
        // Yields the list's bracketed form, for example [app_id=7, app_key=***, login=user1].
        return masked.toString();
    }


    /**
     * nick_name starts out as the login itself. The caller's code tags the request: 103 from
     * regist, 211 from verifyCode.
     */
    public final void register(String uid, String pswd, Handler handler, int callback) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", uid));
        postparams.add(new BasicNameValuePair("password", pswd));
        postparams.add(new BasicNameValuePair("nick_name", uid));
        Log.d("yyh_account", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.registerUrl, handler, callback);
    }

    /**
     * Adds the device id from ToastUtil.getDeviceId2 as imei and tags the request 100.
     */
    public final void login(String uid, String pswd, Handler handler) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", uid));
        postparams.add(new BasicNameValuePair("password", pswd));
        postparams.add(new BasicNameValuePair("imei", ToastUtil.getDeviceId2(this.mContext)));
        Log.d("yyh_account_login_request", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.loginUrl, handler, 100);
    }

    /**
     * This method and the next two third-party variants send the same fields and code 203,
     * differing only in the HttpManager URL.
     */
    public final void thirdPartyLogin(String token, String expire, Handler handler) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("access_token", token));
        postparams.add(new BasicNameValuePair("expire_in", expire));
        postparams.add(new BasicNameValuePair("imei", ToastUtil.getDeviceId2(this.mContext)));
        Log.d("yyh_account_third_login_request", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.thirdPartyLoginUrl, handler, 203);
    }


    public final void thirdPartyLoginSecond(String token, String expire, Handler handler) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("access_token", token));
        postparams.add(new BasicNameValuePair("expire_in", expire));
        postparams.add(new BasicNameValuePair("imei", ToastUtil.getDeviceId2(this.mContext)));
        Log.d("yyh_account_third_login_request", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.thirdPartyLoginSecondUrl, handler, 203);
    }


    public final void thirdPartyLoginThird(String token, String expire, Handler handler) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("access_token", token));
        postparams.add(new BasicNameValuePair("expire_in", expire));
        postparams.add(new BasicNameValuePair("imei", ToastUtil.getDeviceId2(this.mContext)));
        Log.d("yyh_account_third_login_request", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.thirdPartyLoginThirdUrl, handler, 203);
    }


    /**
     * The ticket is masked in the log; the request is tagged 200.
     */
    public final void ticketLogin(String ticket, Handler handler) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("ticket", ticket));
        postparams.add(new BasicNameValuePair("imei", ToastUtil.getDeviceId2(this.mContext)));
        Log.d("yyh_account_ticket_login_request", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.ticketLoginUrl, handler, 200);
    }


    /**
     * Sends only app_id and app_key; the caller's code, 101 or 102 from the controller, is the
     * only difference between uses.
     */
    public final void getAccounts(Handler handler, int callback) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        Log.d("yyh_account", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.accountsUrl, handler, callback);
    }


    /**
     * receiver is a phone number, a ticket or changePswUrl, depending on the controller method,
     * and is masked in the log.
     */
    public final void sendVerifyCode(Handler handler, int callback, int type, String receiver) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("type", String.valueOf(type)));
        postparams.add(new BasicNameValuePair("receiver", receiver));
        Log.d("yyh_account", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.sendVerifyCodeUrl, handler, callback);
    }


    /**
     * Only ticket among these three fields is masked in the log; phone and code appear as given.
     */
    public final void verifyPhoneCode(Handler handler, int callback, String ticket, String phone, String code) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("ticket", ticket));
        postparams.add(new BasicNameValuePair("phone", phone));
        postparams.add(new BasicNameValuePair("code", code));
        Log.d("yyh_account", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.verifyPhoneCodeUrl, handler, callback);
    }


    /**
     * Tagged 113.
     */
    public final void bindQq(Handler handler, String ticket, String qq) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("ticket", ticket));
        postparams.add(new BasicNameValuePair("qq", qq));
        Log.d("yyh_account", toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.bindQqUrl, handler, 113);
    }


    /**
     * Tagged 106.
     */
    public final void checkLoginValid(Handler handler, String login) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", login));
        Log.d("yyh_account", "checkloginvalid " + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.checkLoginValidUrl, handler, 106);
    }


    /**
     * The phone goes out under the login name and newPassword under password, which the log masks;
     * tagged 107.
     */
    public final void resetPassword(Handler handler, String phone, String newPassword, String code) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", phone));
        postparams.add(new BasicNameValuePair("password", newPassword));
        postparams.add(new BasicNameValuePair("code", code));
        Log.d("yyh_account", "reset password" + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.resetPasswordUrl, handler, 107);
    }


    /**
     * oldPassword is sent as password and newPassword as new_password, and the log masks both.
     */
    public final void changePassword(Handler handler, int callback, String oldPassword, String newPassword, String login) {
        List postparams = new ArrayList(5);
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", login));
        postparams.add(new BasicNameValuePair("password", oldPassword));
        postparams.add(new BasicNameValuePair("new_password", newPassword));
        Log.d("yyh_account", "change password " + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.changePasswordUrl, handler, callback);
    }


    /**
     * Page size is fixed at ten; indexStart is sent as a decimal string, so 20 becomes "20".
     * Tagged 114.
     */
    public final void getAppList(Handler handler, int indexStart) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("indexStart", indexStart + ""));
        postparams.add(new BasicNameValuePair("size", "10"));
        Log.d("yyh_account", "get appes " + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.appListUrl, handler, 114);
    }


    /**
     * Tagged 116; the controller's checkLoginExist and checkLoginExistStep both end here.
     */
    public final void checkLoginExist(Handler handler, String login) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("login", login));
        Log.d("yyh_account", "valid login exist " + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.checkLoginExistUrl, handler, 116);
    }


    /**
     * channel is always usersdk.center; tagged 117.
     */
    public final void getAccountInfo(Handler handler, String ticket) {
        List postparams = new ArrayList();
        addCommonParams(postparams);
        postparams.add(new BasicNameValuePair("ticket", ticket));
        postparams.add(new BasicNameValuePair("channel", "usersdk.center"));
        Log.d("yyh_account", "get account info " + toLogString(postparams));
        httpManager.postRequest(postparams, HttpManager.accountInfoUrl, handler, 117);
    }

    public final void getAppsPage(Handler handler, int callback, String ticket, String packageName, int start, int size) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("size", String.valueOf(size)));
        // Logged twice, once to the log and once through ToastUtil.writeDebugLog, each time in the
        // masked form.
        Log.e("ycl_dkjfkdl",toLogString(params));
        ToastUtil.writeDebugLog(toLogString(params));
        httpManager.postRequest(params, HttpManager.appsPageUrl, handler, callback);
    }

    /**
     * Not logged; activity_id is the decimal form of grantId, and the request is tagged 119.
     */
    public final void getActivityStatus(Handler handler, String ticket, String packageName, long grantId) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("activity_id", String.valueOf(grantId)));
        httpManager.postRequest(params, HttpManager.activityStatusUrl, handler, 119);
    }

    public final void getActivityNotice(Handler handler, String ticket) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.e("devlog","发送获取活动通知请求:"+toLogString(params));
        httpManager.postRequest(params, HttpManager.activityNoticeUrl, handler, 205);
    }
    public final void getCpMessage(Handler handler, String ticket) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.e("devlog","发送获取cp私信通知请求:"+toLogString(params));
        httpManager.postRequest(params, HttpManager.cpMessageUrl, handler, 206);
    }

    // Without a base URL the tips home page is requested by package name.
    public final void getHomePage(Handler handler) {
        // The package name is appended directly to tipsHomeUrlPrefix. Both branches send a GET
        // tagged 207.
        if(TextUtils.isEmpty(baseUrl))
            httpManager.getRequest(HttpManager.tipsHomeUrlPrefix+mContext.getPackageName(), handler, 207);
        else
            httpManager.getRequest(HttpManager.getTipsHomeUrl(baseUrl), handler, 207);
    }


    /**
     * Tagged 208.
     */
    public final void registerCell(Handler handler, String cellNumber) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("phone", cellNumber));
        android.util.Log.i("yyh_cell_rigister", toLogString(params));
        httpManager.postRequest(params, HttpManager.registerCellUrl, handler, 208);
    }

    /**
     * cellNumber goes out as receiver, so the log masks it; mode becomes type, and the controller
     * passes "0". Tagged 210.
     */
    public final void verifyRegisterCode(Handler handler, String cellNumber, String mode, String code) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("receiver", cellNumber));
        params.add(new BasicNameValuePair("type", mode));
        params.add(new BasicNameValuePair("code", code));
        android.util.Log.i("yyh_cell_rigister_verify", toLogString(params));
        httpManager.postRequest(params, HttpManager.verifyRegisterCodeUrl, handler, 210);
    }

    /**
     * Tagged 212.
     */
    public final void updateLoginTime(Handler handler, String ticket) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.i("yyh_sendLoginTimeUpdate", toLogString(params));
        httpManager.postRequest(params, HttpManager.updateLoginTimeUrl, handler, 212);
    }

    /**
     * Tagged 213.
     */
    public final void getSubAccounts(Handler handler, String ticket) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        android.util.Log.i("yyh_get_sub_accounts", toLogString(params));
        httpManager.postRequest(params, HttpManager.subAccountsUrl, handler, 213);
    }

    /**
     * nickName fills nick_name; tagged 214.
     */
    public final void createSubAccount (Handler handler, String ticket, String nickName) {
        List params = new ArrayList();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("nick_name", nickName));
        android.util.Log.i("yyh_create_sub_account", toLogString(params));
        httpManager.postRequest(params, HttpManager.createSubAccountUrl, handler, 214);
    }

    public final void getTipsList(Handler handler,int offset,int size,String tagId){
        // Builds the query by hand: offset 10, size 10 and tagId t1 give
        // offset=10&size=10&tagId=t1, appended directly to getTipsListUrl(baseUrl).
        String param = "offset="+offset;
        param+="&size="+size;
        // A null or empty tagId leaves out the tagId pair entirely.
        if(!TextUtils.isEmpty(tagId))
            param+="&tagId="+tagId;
        // Tagged 215.
        httpManager.getRequest(HttpManager.getTipsListUrl(baseUrl)+param,handler,215);
    }

    /**
     * Tagged 216.
     */
    public final void getTipsDetail(Handler handler,String articleId){
        httpManager.getRequest(HttpManager.getTipsDetailUrl(baseUrl,articleId),handler,216);
    }

    /**
     * Tagged 217.
     */
    public final void getRecommend(Handler handler,String articleId){
        httpManager.getRequest(HttpManager.getRecommendUrl(baseUrl,articleId),handler,217);
    }

    /**
     * Static and sent as a GET: HttpManager.getPayBalanceUrl builds the ticket into the URL, and
     * nothing is logged. Tagged 218.
     */
    public static void getPayBalance(Handler handler,String ticket){
        httpManager.getRequest(HttpManager.getPayBalanceUrl(ticket), handler, 218);
    }
    /**
     * Same pattern as getPayBalance, with pageIndex also built into the URL; tagged 219.
     */
    public static void getPayRecord(Handler handler,String ticket,int pageIndex){
        httpManager.getRequest(HttpManager.getPayRecordUrl(ticket,pageIndex),handler,219);
    }
}
