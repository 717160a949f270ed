/*
 * Collects the fields of a payment order through chained setters, then copies them into an
 * IAppPayOrderUtils order and returns the transaction data it builds with the configured private
 * key. Each build method stores one field and returns this same instance, so the calls can be
 * chained in any order before getPayString. Fields that are never set stay at their defaults: null
 * for strings and 0 for waresId and price.
 */
package com.telmevia.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.GlobalUtils;
import com.iapppay.sdk.main.IAppPayOrderUtils;

public class PayParams {
    private String appUserId;
    private int waresId;
    private String cpOrderId;
    private float price;
    private String waresName;
    private String notifyUrl;
    private String cpPrivateInfo;

    /**
     * 游戏自定义的应用内用户id。
     *
     * @param appUserId 自定义用户id，字符串类型。
     */
    public PayParams buildAppUserid(String appUserId) {
        this.appUserId = appUserId;
        return this;
    }

    /**
     * 商家自定义信息
     *
     * @param cpPrivateInfo 商家自定义信息，字符串类型。
     */
    public PayParams buildCpprivateinfo(String cpPrivateInfo) {
        this.cpPrivateInfo = cpPrivateInfo;
        return this;
    }

    /**
     * 商品ID
     *
     * @param waresId 商品ID，整形。
     */
    public PayParams buildWaresid(int waresId) {
        this.waresId = waresId;
        return this;
    }

    /**
     * 商品名称
     *
     * @param waresName 字符串类型。
     */
    public PayParams buildWaresName(String waresName) {
        this.waresName = waresName;
        return this;
    }

    /**
     * 价格
     *
     * @param price 价格
     */
    public PayParams buildPrice(float price) {
        this.price = price;
        return this;
    }

    /**
     * CP订单号
     *
     * @param cpOrderId cp自己订单号
     */
    public PayParams buildCporderid(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    /**
     * CP服的回调地址。
     *
     * @param notifyUrl 回调地址。
     */
    public PayParams buildNotifyurl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    /**
     * 根据当前参数生成SDK支付需要的字符串
     * <p>
     * 用户id优先取当前登录用户名，其次为设备id，最后为当前时间戳。
     */
    public String getPayString(Context context) {
        IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
        orderUtils.setAppid(GlobalUtils.getAppid());
        orderUtils.setWaresid(waresId);
        orderUtils.setCporderid(cpOrderId);
        Account currentUser = AccountManager.getCurrentUser();
        // A logged-in user always wins, replacing any id given to buildAppUserid, even with an
        // empty name.
        if (currentUser != null) {
            // This writes the field rather than a local, so the resolved id stays on this object
            // for later calls.
            this.appUserId = currentUser.userName;
        }
        if (TextUtils.isEmpty(appUserId)) {
            // Runs only when there is neither a user name nor a non-empty preset id; the device id
            // may itself be empty, hence the next check.
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            appUserId = mTelephonyMgr.getDeviceId();
        }
        if (TextUtils.isEmpty(appUserId)) {
            // Last resort is the millisecond timestamp as a decimal string, which is never empty.
            appUserId = System.currentTimeMillis() + "";
        }
        orderUtils.setAppuserid(appUserId);
        orderUtils.setPrice(price);
        orderUtils.setWaresname(waresName);
        orderUtils.setCpprivateinfo(cpPrivateInfo);
        orderUtils.setNotifyurl(notifyUrl);
        String privateKey = GlobalUtils.getPrivateKey();
        // The string from getTransdata is returned as is.
        String transdata = orderUtils.getTransdata(privateKey);
        return transdata;
    }
}
