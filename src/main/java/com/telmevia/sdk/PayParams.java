/*
 * Builder that collects order fields from the game and turns them into the signed order string the
 * payment library takes. Each build setter stores one value and returns this for chaining.
 * getPayString then copies the values into an IAppPayOrderUtils along with the app id, chooses the
 * user id to send, and signs the result with GlobalUtils' private key. YYHSDKAPI.startPay calls
 * getPayString once for each payment.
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
	private int waresId; // 商品ID
	private String waresName; // 商品名字
	private float price; // 金额（元）
	private String cpOrderId; // 开发者生成的支付订单号
	private String notifyUrl; // 支付回调地址
	private String appUserId; // APP用户自定义ID
	private String cpPrivateInfo; // cp自定义信息

	/**
	 * 游戏服务器获取的用户账户，如果没有可以为空
	 * 
	 * @param appUserId
	 * @return
	 */
	public PayParams buildAppUserid(String appUserId) {
		this.appUserId = appUserId;
		return this;
	}

	/**
	 * CP私有信息
	 * @param cpPrivateInfo
	 * @return
	 */
	public PayParams buildCpprivateinfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
		return this;
	}

	/**
	 * 商品ID
	 * 
	 * @param waresId
	 * @return
	 */
	public PayParams buildWaresid(int waresId) {
		this.waresId = waresId;
		return this;
	}

	/**
	 * 商品名字
	 * 
	 * @param waresName
	 * @return
	 */
	public PayParams buildWaresName(String waresName) {
		this.waresName = waresName;
		return this;
	}

	/**
	 * 支付金额。单位为人民币元
	 * 
	 * @param price
	 * @return
	 */
	public PayParams buildPrice(float price) {
		this.price = price;
		return this;
	}

	/**
	 * 合作商自定义订单号
	 * 
	 * @param cporderid
	 * @return
	 */
	public PayParams buildCporderid(String cporderid) {
		this.cpOrderId = cporderid;
		return this;
	}

	/**
	 * 支付成功后回调的地址
	 * 
	 * @param notifyurl
	 * @return
	 */
	public PayParams buildNotifyurl(String notifyurl) {
		this.notifyUrl = notifyurl;
		return this;
	}

	/**
	 * 构建支付字串提供给SDK使用
	 * 
	 * @param context
	 * @return
	 */
	public String getPayString(Context context) {

		IAppPayOrderUtils iAppPayOrderUtils = new IAppPayOrderUtils();

		iAppPayOrderUtils.setAppid(GlobalUtils.getAppid());
		iAppPayOrderUtils.setWaresid(this.waresId);
		iAppPayOrderUtils.setCporderid(this.cpOrderId);
		// A logged-in user's name overrides any id set through buildAppUserid, and the chosen
		// value is written back into the field, so later calls on the same object reuse it.
		Account account = AccountManager.getCurrentUser();
		if (account != null) {
			appUserId = account.userName;
		}
		// The user id falls back in order: account name, then the id passed to buildAppUserid,
		// then the device id, then the current time in milliseconds as text.
		if (TextUtils.isEmpty(appUserId)) {
			appUserId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		// 如果不支持获取手机deviceId,用时间戳代替
		if (TextUtils.isEmpty(appUserId)) {
			appUserId = String.valueOf(System.currentTimeMillis());
		}
		iAppPayOrderUtils.setAppuserid(appUserId);
		iAppPayOrderUtils.setPrice(this.price);
		iAppPayOrderUtils.setWaresname(this.waresName);
		iAppPayOrderUtils.setCpprivateinfo(this.cpPrivateInfo);
		iAppPayOrderUtils.setNotifyurl(this.notifyUrl);

		// Signs the assembled order with GlobalUtils' private key and returns the resulting
		// transaction string.
		return iAppPayOrderUtils.getTransdata(GlobalUtils.getPrivateKey());
	}
}
