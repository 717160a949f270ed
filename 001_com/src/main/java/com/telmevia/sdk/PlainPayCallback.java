/*
 * Turns the payment library's result for payments started without a game account into calls on the
 * caller's PayResultCallback, with a toast for each outcome. Code 0 still needs a valid signature
 * to count as success, and any nonzero code is forwarded unchanged as a failure.
 */
package com.telmevia.sdk;

import android.app.Activity;

import com.selrovan.usersdk.GlobalUtils;
import com.selrovan.usersdk.LogUtils;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPayOrderUtils;

final class PlainPayCallback implements IPayResultCallback {

	private final Activity activity;
	private final PayResultCallback payCallback;

	PlainPayCallback(Activity activity, PayResultCallback payCallback) {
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
			// The returned signature is verified with GlobalUtils' public key; a failed check is
			// reported as failure code 3 along with the original resultInfo.
			boolean payState = IAppPayOrderUtils.checkPayResult(signvalue,
					GlobalUtils.getPublicKey());
			if (payState) {
				GlobalUtils.showToast(activity, "支付成功");
				payCallback.onPaySuccess(resultCode, resultInfo);
			} else {
				GlobalUtils.showToast(activity, "支付失败");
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
