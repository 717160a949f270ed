package com.iapppay.interfaces.callback;

/**
 * Stand-in for the payment library's result callback of 001's pay code (the library is not
 * served). The stand-in IAppPay calls it on the main thread; 0 is the paid code to its callers.
 */
public interface IPayResultCallback {

	void onPayResult(int resultCode, String signValue, String resultInfo);
}
