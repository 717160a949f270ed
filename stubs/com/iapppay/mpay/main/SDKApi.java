package com.iapppay.mpay.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.mpay.ifmgr.IPayResultCallback;

/**
 * Stand-in for the payment library's entry point used by 002 (the library is not served; this is
 * a billing service, so it is not rebuilt). It takes no payment: every pay or charge is answered
 * UNPAID, with 1003 (the code the callers treat as a cancelled payment), on the main thread.
 * Nothing in the program can make it answer paid; only a test may change resultCode by
 * reflection. When resultCode is 1001 the order string the caller signed is handed back as the
 * sign value, so the caller's own signature check still decides.
 */
public class SDKApi {

	private static int resultCode = 1003;

	/**
	 * Nothing to set up: no payment is ever taken.
	 */
	public static void init(Activity activity, boolean flag, int orientation, String appid) {
	}

	public static void startPay(Activity activity, String order, IPayResultCallback callback) {
		answer(order, callback);
	}

	public static void startCharge(Activity activity, String order, IPayResultCallback callback) {
		answer(order, callback);
	}

	private static void answer(final String order, final IPayResultCallback callback) {
		final int code = resultCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onPayResult(code, code == 1001 ? order : null, code == 1001 ? "支付成功" : "未支付");
			}
		});
	}
}
