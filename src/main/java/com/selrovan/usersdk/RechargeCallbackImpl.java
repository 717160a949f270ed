/*
 * Receives a recharge result and closes the account center's dialog. It then toasts success for
 * code 0, or failure for any other code, adding the returned message either way.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayRechargeCallback;

/**
 * 
 * 充值回调实现类
 * 
 */
final class RechargeCallbackImpl implements IPayRechargeCallback {

	private YYHAccountCenterActivity activity;
	private final Activity context;

	RechargeCallbackImpl(YYHAccountCenterActivity activity, Activity context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 
	 * 充值回调
	 * 
	 */
	public void onRechargeResult(int code, String orderID, String message) {
		// Dismissal runs before either toast, so the dialog closes on both success and failure.
		activity.dismissDialog();

		if (code == 0) {
			GlobalUtils.showToast(context, "充值成功" + message);
		} else {
			GlobalUtils.showToast(context, "充值失败：" + message);
		}
	}

}
