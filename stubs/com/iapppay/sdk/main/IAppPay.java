package com.iapppay.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayRechargeCallback;
import com.iapppay.interfaces.callback.IPayResultCallback;

/**
 * Stand-in for the payment library's entry point used by 001 (the library is not served; this is
 * a billing service, so it is not rebuilt). It takes no payment: every pay or recharge is
 * answered UNPAID, with a non-zero code (its callers count only 0 as paid), on the main thread.
 * Nothing in the program can make it answer paid; only a test may change resultCode by
 * reflection. When resultCode is 0 the order string the caller signed is handed back as the sign
 * value, so the caller's own signature check still decides.
 */
public class IAppPay {

	private static int resultCode = 1;

	/**
	 * Nothing to set up: no payment is ever taken.
	 */
	public static void init(Activity activity, int orientation, String appid) {
	}

	public static void startPay(Activity activity, String order, AccountBean account,
			IPayResultCallback callback) {
		startPay(activity, order, callback);
	}

	public static void startPay(Activity activity, final String order, final IPayResultCallback callback) {
		final int code = resultCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onPayResult(code, code == 0 ? order : null, code == 0 ? "支付成功" : "未支付");
			}
		});
	}

	public static void startCharge(Activity activity, AccountBean account, final IPayRechargeCallback callback) {
		final int code = resultCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onRechargeResult(code, null, code == 0 ? "" : "未支付");
			}
		});
	}
}
