package com.telmevia.sdk;

/**
 * 支付回调: the result of stratPay, with its code (2001 paid; 2002, 2004, 2005 not paid).
 */
public interface PayCallback {

	public void onPayFaild(int code, String msg);

	public void onPaySuccess(int code, String signValue, String resultInfo);
}
