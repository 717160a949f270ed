/*
 * Handles the payment library's result for payments started with a logged-in account, mapping it
 * onto the caller's PayResultCallback and showing a toast. It matches PlainPayCallback step for
 * step, except that a rejected signature gets its own toast text instead of the generic failure
 * one.
 */
package com.telmevia.sdk;

import android.app.Activity;

import com.selrovan.usersdk.GlobalUtils;
import com.selrovan.usersdk.LogUtils;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPayOrderUtils;

final class SignCheckPayCallback implements IPayResultCallback {

	private final Activity activity;
	private final PayResultCallback payCallback;

	SignCheckPayCallback(Activity activity, PayResultCallback payCallback) {
		this.activity = activity;
		this.payCallback = payCallback;
	}


	@Override
	public void onPayResult(int resultCode, String signvalue, String resultInfo) {
		LogUtils.d(
				"YYHSDKAPI",
				"requestCode:" + resultCode + ",signvalue:" + signvalue
						+ ",resultInfo:" + resultInfo);
		switch (resultCode) {
		case 0:
			// Code 0 counts as success only if the signature verifies against GlobalUtils' public
			// key; otherwise failure code 3 is sent to the caller.
			boolean payState = IAppPayOrderUtils.checkPayResult(signvalue,
					GlobalUtils.getPublicKey());
			if (payState) {
				GlobalUtils.showToast(activity, "支付成功");
				payCallback.onPaySuccess(resultCode, resultInfo);
			} else {
				GlobalUtils.showToast(activity, "签名验证失败");
				payCallback.onPayFaild(3, resultInfo);
			}
			break;
		default:
			GlobalUtils.showToast(activity, "支付失败");
			payCallback.onPayFaild(resultCode, resultInfo);
			break;
		}
	}
}
