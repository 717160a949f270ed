package com.iapppay.interfaces.callback;

/**
 * Stand-in for the payment library's recharge callback of 001's account center (the library is
 * not served). The stand-in IAppPay calls it on the main thread; 0 is the paid code to its callers.
 */
public interface IPayRechargeCallback {

	void onRechargeResult(int code, String orderID, String message);
}
