/*
 * Singleton front end that turns UI requests into UserApiClient calls, each tagged with a numeric
 * request code. Replies go to a LoginHandler on the main looper, which is given this instance.
 * Each request method first stores the caller's callback and the inputs later steps need, such as
 * login name, password, phone or paging state. One field holds each callback, so a second request
 * of the same kind replaces the earlier caller's callback. getInstance must run first, because it
 * sets the static activity, login callback and requestSender that the constructor and the static
 * request methods use.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.CheckLoginValidStep;
import com.selrovan.model.GetCapcodeStep;
import com.selrovan.model.GetChangePswLinkStep;
import com.selrovan.model.GetPayBalanceStep;
import com.selrovan.model.GetPayRecordStep;
import com.selrovan.model.QuickLoginStep;
import com.selrovan.model.RegistStep;
import com.telmevia.sdk.LoginCallback;

final class UserSdkManager {

    /**
     * Created once by getInstance and never reset here. The static fields below are shared by
     * every caller.
     */
    private static UserSdkManager instance = null;

    /**
     * The activity and login callback are overwritten on every getInstance call, so the latest
     * caller's values win.
     */
    static LoginCallback loginCallback = null;
    static Activity activity = null;
    /**
     * Created from the activity passed to the first getInstance call and kept after that.
     */
    static UserApiClient requestSender = null;
    /**
     * Starts at -1. requestRegister sets it to 103, and setPendingAction sets any value.
     */
    static int pendingAction = -1;
    static UsernameFillCallback statusListener = null;
    /**
     * Marks which flow sent the shared code-116 account check: requestVerify sets 110 and
     * requestTicketCheck sets 104. requestDetailPage sends code 116 without setting it, so the
     * earlier value stays.
     */
    static int pendingCode = -1;
    /**
     * Built once, by the first constructor call, on the main looper of the static activity at that
     * moment.
     */
    static Handler handler = null;
    // 登录请求进行中; the reply handler clears it when a login or ticket login ends
    static boolean isLogining = false;

    // 各个步骤的完成回调。
    Refreshable callbackA;
    /**
     * callbackB is set by requestCapcodeCheck, callbackC by requestSmsCheck and callbackD by
     * requestAuthData. callbackA, above, comes from requestVerify.
     */
    Refreshable callbackB;
    Refreshable callbackC;
    Refreshable callbackD;
    // 更换用户后的回调
    ChangeUserCallback changeUserCallback;
    // 注册步骤完成后的回调
    RegistStep registStep;
    /**
     * Set by password login, registration and the validity check, and cleared by
     * requestChangeUser. requestPasswordChange sends it as the account whose password is reset.
     */
    String loginName;
    /**
     * The phone from requestCapcode or the detail-page requests. requestBindPhone sends it as its
     * second phone value.
     */
    String account;
    /**
     * Not assigned in this class. requestPswLink sends an empty string while it is null.
     */
    String pswLinkToken;
    String password;
    String sessionId;
    /**
     * authSecret and secondaryId are filled from the token and cap arguments of
     * requestAccountInfo.
     */
    String authSecret;
    String secondaryId;
    CheckLoginValidStep checkLoginStep;
    GetCapcodeStep capcodeStep;
    GetChangePswLinkStep changePswLinkStep;
    AppListCallback tipsCallback;
    ActiveCallback ticketCallback;
    GrantCallback recordCallback;
    ToolBarCountSetter userCenterStep;
    FragCenterTipsPageNew.CenterGetTips centerTips;
    SmsRequestCallback detailStepA;
    SmsRequestCallback detailStepB;
    SmsRequestCallback detailStepC;
    ListCallback itemsStep;
    TicketLoginResultCallback recommendCallback;
    FragCenterTipsPageNew.GetTipsItemsStep tipsItemsStep;
    FragCenterTipsPageNew.GetTipsDetail tipsDetail;
    FragCenterTipsPageNew.GetRecommendStep recommendStep;
    GetPayBalanceStep payBalanceStep;
    GetPayRecordStep payRecordStep;
    GetPayRecordStep payRecordSecondStep;
    QuickLoginStep quickRegisterStep;
    // 手机号注册登录 (208) 的回调
    ResponseCallback cellRegisterStep;
    /**
     * Holds the phone given to requestVerify. requestCapcodeCheck later sends it with the entered
     * code, so requestVerify must run before that call.
     */
    String capcodeValue;
    /**
     * 验证码类型。
     */
    int verifyType;
    // 手机验证码类型
    private int capcodeType = 1;
    /**
     * The phone kept by requestTicketCheck.
     */
    String payTicket;
    /**
     * Paging state for requestTipsItems and loadNextPage. The offset starts at 0 and grows by
     * pageSize, which is 10, on each next page.
     */
    private String queryKey;
    private int pageOffset;
    private int pageSize;
    /**
     * The image-captcha flag from the most recent capcode, verify or detail-page request.
     */
    boolean forceRefresh = false;
    /**
     * Copied from the start argument of requestDetailPage.
     */
    int retryCount = 0;

    /**
     * Reads the static activity, so getInstance must set it first. The null check keeps a handler
     * that already exists.
     */
    private UserSdkManager() {
        if (handler == null) {
            Looper looper = activity.getMainLooper();
            handler = new LoginHandler(this, looper);
        }
    }

    /**
     * Replaces the activity and callback on every call, but builds the instance and requestSender
     * only the first time. Later calls with another activity keep the handler and client built for
     * the first one.
     */
    public static UserSdkManager getInstance(Activity mActivity, LoginCallback l) {
        UserSdkManager.activity = mActivity;
        loginCallback = l;

        if (instance == null) {
            instance = new UserSdkManager();
        }
        if (requestSender == null) {
            requestSender = UserApiClient.getInstance(mActivity);
        }
        return instance;
    }

    /**
     * Stores the username and password before sending the request with code 100.
     */
    public final void requestSmsLogin(String username, String password, String cap) {
        this.password = password;
        this.loginName = username;
        requestSender.loginByPassword(username, password, handler, 100);
    }

    /**
     * The three token logins share code 203 and differ only in which UserApiClient method they
     * call. They are static and need getInstance to have run first.
     */
    public static void requestPlatformLogin(String token, String secret, String unused) {
        requestSender.loginByAccessToken(token, secret, handler, 203);
    }

    public static void requestPartnerLogin(String token, String secret, String unused) {
        requestSender.loginByAccessTokenSecondary(token, secret, handler, 203);
    }

    public static void requestExternalLogin(String token, String secret, String unused) {
        requestSender.loginByAccessTokenTertiary(token, secret, handler, 203);
    }

    /**
     * Clears loginName before the ticket login with code 200 and keeps the change-user callback.
     */
    public final void requestChangeUser(String ticket, String pkgName, ChangeUserCallback l) {
        this.loginName = null;
        this.changeUserCallback = l;
        requestSender.loginByTicket(ticket, handler, 200);
    }

    /**
     * Uses 103 both as pendingAction and as the request code. It stores the phone and password
     * before sending.
     */
    public final void requestRegister(String phone, String password, String capcode, RegistStep l) {
        this.registStep = l;
        pendingAction = 103;
        this.password = password;
        this.loginName = phone;
        requestSender.register(phone, this.password, handler, 103);
    }

    /**
     * requestStartup and requestQuickRegister send the same status query. Only the code, 101 or
     * 102, tells the two replies apart.
     */
    public static void requestStartup() {
        requestSender.queryAccountStatus(handler, 101);
    }

    /**
     * 快速注册
     */
    public final void requestQuickRegister(QuickLoginStep l) {
        this.quickRegisterStep = l;
        requestSender.queryAccountStatus(handler, 102);
    }

    /**
     * 请求验证码
     */
    public final void requestCapcode(String phone, GetCapcodeStep l, int mode, boolean showImageCap) {
        this.capcodeStep = l;
        this.account = phone;
        this.forceRefresh = showImageCap;
        requestSender.sendMessage(handler, 104, mode, phone, showImageCap);
    }

    /**
     * pendingCode 110 marks this flow for the code-116 check, which requestTicketCheck marks with
     * 104. The mode, phone and flag are stored for the follow-up steps.
     */
    public final void requestVerify(String phone, Refreshable l, int mode, boolean showImdCap) {
        pendingCode = 110;
        this.callbackA = l;
        this.capcodeValue = phone;
        this.verifyType = mode;
        this.forceRefresh = showImdCap;

        // 类型 5 直接发短信，其余先检查账号是否存在
        if (mode == 5) {
            requestSender.sendMessage(handler, 110, mode, phone, showImdCap);
        } else {
            requestSender.checkLoginExists(handler, 116, phone);
        }
    }

    /**
     * Needs requestCapcode first, because the phone stored by that call is sent along with the one
     * given here.
     */
    public final void requestBindPhone(String phone, String capcode) {
        requestSender.verifyPhoneCode(handler, 105, phone, account, capcode);
    }

    public final void requestLoginValidity(String phone, CheckLoginValidStep l) {
        this.loginName = phone;
        this.checkLoginStep = l;
        requestSender.checkLoginValid(handler, 106, phone);
    }

    /**
     * Sends the loginName from an earlier requestLoginValidity or login call, so one of those must
     * run first.
     */
    public final void requestPasswordChange(String capcode, String newPwd) {
        requestSender.resetPassword(handler, 107, loginName, capcode, newPwd);
    }

    public final void requestPswLink(GetChangePswLinkStep l) {
        this.changePswLinkStep = l;
        requestSender.sendMessage(handler, 108, this.capcodeType, pswLinkToken == null ? "" : pswLinkToken, false);
    }

    static void setPendingAction(int action) {
        pendingAction = action;
    }

    /**
     * 设置状态监听器
     *
     * @param listener 监听器。
     */
    static void setStatusListener(UsernameFillCallback listener) {
        statusListener = listener;
    }

    public final void requestAuthData(String type, String token, String cap, Refreshable l) {
        this.callbackD = l;
        requestSender.changePassword(handler, 115, type, token, cap);
    }

    /**
     * Both this method and requestAuthData go through changePassword. requestAuthData uses code
     * 115 with a callback, and this one uses code 221 and keeps token and cap instead.
     */
    public final void requestAccountInfo(String type, String token, String cap) {
        this.authSecret = token;
        this.secondaryId = cap;
        requestSender.changePassword(handler, 221, type, token, cap);
    }

    public final void requestSmsCheck(String capcode, String code, Refreshable l) {
        this.callbackC = l;
        requestSender.bindQq(handler, 113, capcode, code);
    }

    public final void requestCapcodeCheck(String phone, String code, Refreshable l) {
        this.callbackB = l;
        requestSender.verifyPhoneCode(handler, 112, phone, this.capcodeValue, code);
    }

    /**
     * The page size is fixed at 10.
     */
    public final void requestTips(int page, int offset, AppListCallback l) {
        this.tipsCallback = l;
        requestSender.getAppList(handler, 114, page, 10);
    }

    public final void requestTicketCheck(String phone, int mode) {
        pendingCode = 104;
        this.payTicket = phone;
        requestSender.checkLoginExists(handler, 116, phone);
    }

    public static void requestTicketRefresh() {
        Account u = AccountManager.getCurrentUser();
        requestSender.getAccountInfo(handler, 117, u.ticket);
    }

    public final void requestTicketInfo(int page, int offset, ActiveCallback l) {
        this.ticketCallback = l;
        Account u = AccountManager.getCurrentUser();
        requestSender.getAppComments(handler, 118, u.ticket, Res.getPkgName(), page, 10);
    }

    /**
     * Asks for a single item, offset 0 and size 1, with code 204. With no signed-in user it
     * returns without storing the callback.
     */
    public final void requestUserCenter(ToolBarCountSetter l) {
        Account u = AccountManager.getCurrentUser();
        if (u == null) {
            return;
        }
        this.userCenterStep = l;
        requestSender.getAppComments(handler, 204, u.ticket, Res.getPkgName(), 0, 1);
    }

    public final void requestRecords(long days, GrantCallback l) {
        this.recordCallback = l;
        Account u = AccountManager.getCurrentUser();
        requestSender.joinActivity(handler, 119, u.ticket, Res.getPkgName(), days);
    }

    /**
     * Both check-in requests send nothing when there is no current user or its ticket is empty.
     */
    public static void requestCheckIn() {
        Account u = AccountManager.getCurrentUser();
        if (u == null) {
            return;
        }
        String ticket = u.ticket;
        if (!TextUtils.isEmpty(ticket)) {
            requestSender.getActivityNotice(handler, 205, ticket);
        }
    }

    public static void requestCancelCheckIn() {
        Account u = AccountManager.getCurrentUser();
        if (u == null) {
            return;
        }
        String ticket = u.ticket;
        if (!TextUtils.isEmpty(ticket)) {
            requestSender.getCpPrivateMessage(handler, 206, ticket);
        }
    }

    public final void requestCenterTips(FragCenterTipsPageNew.CenterGetTips l) {
        this.centerTips = l;
        requestSender.requestPackageInfo(handler, 207);
    }

    /**
     * Shares code 116 with the verify and ticket checks but leaves pendingCode as it is. It stores
     * the phone, start and flag for the next step.
     */
    public final void requestDetailPage(SmsRequestCallback l, String phone, int start, boolean showImdCap) {
        this.detailStepA = l;
        this.account = phone;
        this.retryCount = start;
        this.forceRefresh = showImdCap;
        requestSender.checkLoginExists(handler, 116, phone);
    }

    /**
     * The page code is sent as a string, so 3 becomes "3", with code 210.
     */
    public final void requestSendDetail(SmsRequestCallback l, String phone, String code, int pageCode) {
        this.detailStepB = l;
        this.account = phone;
        requestSender.verifyCellRegister(handler, 210, phone, "" + pageCode, code);
    }

    /**
     * Passes code as register's password argument with code 211, and also keeps it as sessionId.
     */
    public final void requestItemDetail(SmsRequestCallback l, String phone, String code, String description) {
        this.detailStepC = l;
        this.account = phone;
        this.sessionId = code;
        requestSender.register(phone, code, handler, 211);
    }

    public static void requestRecommend(String phone) {
        requestSender.updateLoginTime(handler, phone, 212);
    }

    public final void requestItems(String phone, ListCallback l) {
        this.itemsStep = l;
        requestSender.getSubAccounts(handler, phone, 213);
    }

    public final void requestRecommendList(String phone, String cap, TicketLoginResultCallback l) {
        this.recommendCallback = l;
        requestSender.createSubAccount(handler, phone, cap, 214);
    }

    /**
     * Starts from offset 0 with page size 10 and keeps the key for loadNextPage. The paging fields
     * are set after the request is sent.
     */
    public final void requestTipsItems(FragCenterTipsPageNew.GetTipsItemsStep l, int pageIndex, int pageSize, String key) {
        this.tipsItemsStep = l;
        requestSender.requestListByTag(handler, 0, 10, key, 215);
        this.pageOffset = 0;
        this.pageSize = 10;
        this.queryKey = key;
    }

    /**
     * Advances one page before sending: after requestTipsItems, the first call asks for offset 10
     * and the next for 20. It needs requestTipsItems first, or it sends offset 0, size 0 and a
     * null key.
     */
    public final void loadNextPage() {
        this.pageOffset += this.pageSize;
        requestSender.requestListByTag(handler, this.pageOffset, this.pageSize, this.queryKey, 215);
    }

    public final void requestTipsDetail(FragCenterTipsPageNew.GetTipsDetail l, AccountRecord item) {
        this.tipsDetail = l;
        requestSender.fetchByTicket(handler, item.userName, 216);

    }

    public final void requestRecommendItems(FragCenterTipsPageNew.GetRecommendStep l, String type) {
        this.recommendStep = l;
        requestSender.fetchByAccount(handler, type, 217);
    }

    public final void requestPayBalance(GetPayBalanceStep l, String ticket) {
        this.payBalanceStep = l;
        requestSender.fetchByKey(handler, ticket, 218);
    }

    /**
     * Pay records are requested with a fixed page size of 20.
     */
    public final void requestPayRecords(GetPayRecordStep l, String ticket, int orderStatus, int offset) {
        this.payRecordStep = l;
        requestSender.fetchPage(handler, ticket, 219, orderStatus, 20);
    }

    public final void requestPayRecordsSecond(GetPayRecordStep l, String ticket, int orderStatus, int offset) {
        this.payRecordSecondStep = l;
        requestSender.fetchPageSecondary(handler, ticket, 220, 0, 20);
    }
}
