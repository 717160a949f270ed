/*
 * Front controller for the account SDK screens. Most request methods store the caller's callback
 * or step object in a field, save any input a later call needs, and ask the shared
 * AccountRequester to send a request tagged with an integer code. Every request passes the one
 * shared Handler. init must run first, since it sets the static activity, callback and requester,
 * and the constructor builds the handler on that activity's main looper. Fields such as login,
 * phoneNumber, ticket, lastRequestCode and pendingType carry state between calls, so some methods
 * depend on an earlier one: verifyCapcode, for example, relies on getCapcode.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.CheckLoginValidStep;
import com.selrovan.model.GetCapcodeStep;
import com.selrovan.model.GetChangePswLinkStep;
import com.selrovan.model.GetPayBalanceStep;
import com.selrovan.model.GetPayRecordStep;
import com.selrovan.model.QuickLoginStep;
import com.selrovan.model.RegistStep;

final class AccountController {
    /**
     * Single shared instance, created on the first init and reused by later calls.
     */
    private static AccountController instance = null;
    /**
     * activity and mCallBack are replaced on every init, while requester and handler are created
     * only once. They therefore stay bound to the first activity's context and main looper. The
     * static request methods use requester and handler, so calling them before init fails.
     */
    static Activity activity = null;
    static AccountRequester requester = null;
    static Handler handler = null;
    static CallBackListener mCallBack = null;
    /**
     * Each callback field holds the listener for the latest request of its kind, so a second
     * request of the same kind replaces the stored listener.
     */
    ChangeUserCallback changeUserCallback;
    RegistStep registStep;
    QuickLoginStep quickLoginStep;
    GetPayBalanceStep payBalanceStep;
    GetPayRecordStep payRecordStep;
    GetCapcodeStep capcodeStep;
    GetChangePswLinkStep changePswLinkStep;
    CheckLoginValidStep loginValidStep;
    ActionCallback bindCallback,unbindCallback;
    String phoneNumber;
    AppListCallback appListCallback;
    private String ticket;
    ActiveResultCallback appsPageCallback;
    GrantResultCallback activityCallback;
    ToolBarBadgeSetter noticeCallback;
    FragCenterTipsPageNew.CenterGetTips tipsCenterStep;
    ResponseCallback tipsInfoStep;
    ResponseCallback registerCellStep;
    ResponseCallback verifyRegisterStep;
    ResponseCallback verifyCodeStep;
    String sessionTicket;
    AccountListListener subAccountsStep;
    CreateSubAccountCallback createSubAccountStep;
    FragCenterTipsPageNew.GetTipsItemsStep tipsItemsStep;
    FragCenterTipsPageNew.GetTipsDetail tipsDetailStep;
    FragCenterTipsPageNew.GetRecommendStep recommendStep;

    String changePswUrl;
    String login;
    String password;
    String code;
    String verifyPassword;
    String verifyLogin;
    private int bindType = 2; //绑定手机
    private int changePswType = 1; //修改密码
    /**
     * Paging state for the tips list, set by getTipsItems and advanced by loadMoreTips.
     */
    private int offset;
    private int size;
    private String tag;
    /**
     * Set by checkLoginExistStep together with phoneNumber.
     */
    int tipsFlag = 0;


    /**
     * Private, so instances come only from init; it reads the static activity, which is why init
     * assigns that field before constructing.
     */
    private AccountController() {
        if (handler == null) {
            handler = new LoginMessageHandler(this, activity.getMainLooper());
        }
    }


    /**
     * Can be called again with a new activity and callback; the existing instance is reused and
     * only those two static fields change.
     */
    public static AccountController init(Activity activity, CallBackListener callback) {
        AccountController.activity = activity;
        AccountController.mCallBack = callback;
        if (instance == null) {
            instance = new AccountController();
        }
        if (requester == null) {
            requester = AccountRequester.getInstance(activity);
        }
        return instance;
    }


    /**
     * Keeps login and password for later steps such as resetPassword, then posts the login
     * request.
     */
    public final void passwordLogin(String login, String password) {
        this.password = password;
        this.login = login;
        requester.login(login, this.password, handler);
    }



    /**
     * Static, so it needs no instance but still needs init to have set requester and handler. The
     * three third-party variants differ only in which requester method they call.
     */
    public static void thirdPartyLogin(String token, String expire) {
        requester.thirdPartyLogin(token, expire,handler);
    }


    public static void thirdPartyLoginWithExpire(String token, String expire) {
        requester.thirdPartyLoginThird(token, expire,handler);
    }


    public static void thirdPartyLoginWithExpireSecond(String token, String expire) {
        requester.thirdPartyLoginSecond(token, expire, handler);
    }


    public final void changeUser(String ticket, ChangeUserCallback callback) {
        this.changeUserCallback = callback;
        requester.ticketLogin(ticket, handler);
    }


    /**
     * Records 103 as lastRequestCode and tags the request with the same code; login and password
     * are kept for later steps.
     */
    public final void regist(String uid, String pswd, RegistStep step) {
        this.registStep = step;
        lastRequestCode = 103;
        this.password = pswd;
        this.login = uid;
        requester.register(uid, this.password, handler, 103);
    }


    /**
     * Sends the same accounts request as quickLogin, told apart only by its code, 101 here and 102
     * there.
     */
    public static void fetchInitialState() {
        requester.getAccounts(handler, 101);
    }


    public final void quickLogin(QuickLoginStep step) {
        this.quickLoginStep = step;
        requester.getAccounts(handler, 102);
    }


    /**
     * phoneNumber is kept because verifyCapcode sends it with the code; i is passed through as the
     * verify code type.
     */
    public final void getCapcode(String phoneNumber, GetCapcodeStep step, int i) {
        this.capcodeStep = step;
        this.phoneNumber = phoneNumber;
        requester.sendVerifyCode(handler, 104, i, phoneNumber);
    }


    /**
     * Keeps the ticket, which unbindThirdParty later sends as the phone, and requests a code of
     * bindType with the ticket as receiver.
     */
    public final void bindAccount(String ticket) {
        this.ticket = ticket;
        requester.sendVerifyCode(handler, 110, bindType, ticket);
    }


    /**
     * Sends the phoneNumber saved by the last getCapcode, checkLoginExistStep, verifyRegisterCode
     * or verifyCode call, which is null if none has run.
     */
    public final void verifyCapcode(String ticket, String code) {
        requester.verifyPhoneCode(handler, 105, ticket, phoneNumber, code);
    }


    public final void checkLoginValid(String login, CheckLoginValidStep step) {
        this.login = login;
        this.loginValidStep = step;
        requester.checkLoginValid(handler, login);
    }


    public final void resetPassword(String pswd, String code) {
        // Uses the login stored by passwordLogin, regist or checkLoginValid.
        requester.resetPassword(handler, login, pswd, code);
    }


    public final void getChangePswLink(GetChangePswLinkStep step) {
        this.changePswLinkStep = step;
        // A null changePswUrl is sent as an empty receiver.
        requester.sendVerifyCode(handler,108, changePswType,changePswUrl == null ? "" :changePswUrl);
    }


    /**
     * Static state shared across calls. lastRequestCode is set to 103 by regist and to 101 by
     * markFetchState. pendingType holds the page type from checkLoginExist and returns to -1
     * through resetPendingType.
     */
    static int lastRequestCode = -1;
    static int pendingType = -1;

    static void markFetchState() {
        lastRequestCode = 101;
    }

    /**
     * Posts a change-password request tagged 115 and keeps the listener in verifyCallback.
     */
    public final void bindPhone(String oldPassword,String newPassword,String login,ActionCallback callback) {
        this.verifyCallback = callback;
        requester.changePassword(handler, 115, oldPassword, newPassword, login);
    }

    /**
     * Keeps the plain login and the encoded password, then tags the change-password request 221.
     */
    public final void sendVerifyCode(String encodedLogin,String encodedPassword,String login){
        this.verifyLogin = login;
        this.verifyPassword = encodedPassword;
        // The encoded login is sent as password and the encoded password as new_password.
        requester.changePassword(handler, 221, encodedLogin, encodedPassword, login);
    }
    ActionCallback verifyCallback;

    /**
     * Keeps the listener in bindCallback; the requester tags this request 113.
     */
    public final void bindQq(String ticket, String qq, ActionCallback listener) {
        this.bindCallback = listener;
        requester.bindQq(handler, ticket, qq);
    }


    public final void unbindThirdParty(String ticket,String code,ActionCallback listener) {
        this.unbindCallback = listener;
        // The ticket stored by bindAccount is sent as the phone.
        requester.verifyPhoneCode(handler, 112, ticket, this.ticket, code);
    }


    /**
     * The requester asks for ten apps starting at indexstart.
     */
    public final void getAppListCallback(int indexstart, AppListCallback callback) {
        this.appListCallback = callback;
        requester.getAppList(handler, indexstart);
    }

    /**
     * Stores the page type in the static pendingType and the login in sessionTicket, then sends
     * the existence check, which the requester tags 116.
     */
    public final void checkLoginExist(String login, int pageType) {
        pendingType = pageType;
        this.sessionTicket = login;
        requester.checkLoginExist(handler, login);
    }


    /**
     * Reads the current user's ticket directly, so a signed-in account must exist.
     */
    public static void getAccountInfo() {
        requester.getAccountInfo(handler, AccountManager.getCurrentUser().ticket);
    }

    public final void getAppsPage(int start,ActiveResultCallback callback){
        this.appsPageCallback = callback;
        // Asks for ten items from start under code 118; getNotices uses the same endpoint for one
        // item under code 204. Like getAccountInfo, it needs a current user.
        requester.getAppsPage(handler,118,AccountManager.getCurrentUser().ticket,Res.getPkgName(),start,10);
    }

    public final void getNotices(ToolBarBadgeSetter callback){
        //需要登录态如果无法登陆的时候不发请求
        Account account = AccountManager.getCurrentUser();
        // The callback is replaced only when a request actually goes out.
        if(account != null) {
            this.noticeCallback = callback;
            requester.getAppsPage(handler, 204, account.ticket, Res.getPkgName(), 0, 1);
        } else {
            return ;
        }
    }

    public final void getActivityStatus(long activityId,GrantResultCallback callback){
        this.activityCallback = callback;
        requester.getActivityStatus(handler,AccountManager.getCurrentUser().ticket,Res.getPkgName(),activityId);
    }

    public static void getActivityNotice() {
        final Account account = AccountManager.getCurrentUser();
        // Nothing is sent without a current user, or when the ticket is null or empty.
        if (account == null) return;
        String tk = account.ticket;
        if (!TextUtils.isEmpty(tk)) {
            requester.getActivityNotice(handler, tk);
        }
    }
    public static void getCpMessage() {
        final Account account = AccountManager.getCurrentUser();
        // Same guard as getActivityNotice.
        if (account == null) return;
        String tk = account.ticket;
        if (!TextUtils.isEmpty(tk)) {
            requester.getCpMessage(handler, tk);
        }
    }

    public final void getTipsCenter(FragCenterTipsPageNew.CenterGetTips callback){
        this.tipsCenterStep = callback;
        requester.getHomePage(handler);
    }

    public final void registerCell(ResponseCallback callback,String number){
        this.registerCellStep = callback;
        requester.registerCell(handler,number);
    }

    /**
     * Sends the same existence check as checkLoginExist, also tagged 116, but keeps the listener
     * in tipsInfoStep and stores the number and flag.
     */
    public final void checkLoginExistStep(ResponseCallback callback,String number,int flag){
        this.tipsInfoStep = callback;
        this.phoneNumber = number;
        this.tipsFlag = flag;
        requester.checkLoginExist(handler,number);
    }

    public final void verifyRegisterCode(ResponseCallback callback,String number,String code){
        this.verifyRegisterStep = callback;
        this.phoneNumber = number;
        // The verify type is fixed at "0".
        requester.verifyRegisterCode(handler,number,"0",code);
    }

    public final void verifyCode(ResponseCallback callback,String phone,String code){
        this.verifyCodeStep = callback;
        this.phoneNumber = phone;
        this.code = code;
        // Reuses the register request with the phone as login and the code as password, tagged 211
        // instead of 103.
        requester.register(phone,code,handler,211);
    }

    public static void updateLoginTime(String ticket){
        requester.updateLoginTime(handler,ticket);
    }

    public final void getSubAccounts(String ticket,AccountListListener callback){
        this.subAccountsStep = callback;
        requester.getSubAccounts(handler,ticket);
    }

    public final void createSubAccount(String ticket,String name,CreateSubAccountCallback callback){
        this.createSubAccountStep = callback;
        requester.createSubAccount(handler,ticket,name);
    }

    /**
     * Always starts from offset 0 with page size 10 and remembers tagId, so loadMoreTips can page
     * through the same list.
     */
    public final void getTipsItems(FragCenterTipsPageNew.GetTipsItemsStep callback,String tagId){
        this.tipsItemsStep = callback;
        this.requester.getTipsList(handler,0,10,tagId);
        offset = 0;
        size = 10;
        tag = tagId;
    }

    public final void loadMoreTips(){
        // Each call moves one page on: after getTipsItems the first call asks for offset 10, the
        // next for 20. Before any getTipsItems, size is 0, so offset stays 0 and tag is null.
        offset = offset + size;
        this.requester.getTipsList(handler,offset,size,tag);
    }

    public final void getTipsDetail(FragCenterTipsPageNew.GetTipsDetail callback, TipsItem item){
        this.tipsDetailStep = callback;
        // item must be non-null; its id selects the article.
        this.requester.getTipsDetail(handler,item.id);
    }

    public final void getRecommend(FragCenterTipsPageNew.GetRecommendStep callback,String id){
        this.recommendStep = callback;
        this.requester.getRecommend(handler,id);
    }

    public final void getPayBalance(GetPayBalanceStep callback,String ticket){
        this.payBalanceStep = callback;
        // getPayBalance and getPayRecord are static on the requester and are called here through
        // the shared instance.
        requester.getPayBalance(handler,ticket);
    }
    public final void getPayRecord(GetPayRecordStep callback,String ticket,int pageIndex){
        this.payRecordStep = callback;
        requester.getPayRecord(handler,ticket,pageIndex);
    }

    /**
     * Clears the page type stored by checkLoginExist.
     */
    static void resetPendingType() {
        pendingType = -1;
    }
}
