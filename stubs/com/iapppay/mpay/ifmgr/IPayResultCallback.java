package com.iapppay.mpay.ifmgr;

/**
 * Stand-in for the payment library's result callback (the library is not served): the one method
 * that 002's pay code implements. The stand-in SDKApi calls it on the main thread.
 */
public interface IPayResultCallback {

	/**
	 * resultCode as the callers read it (1001 paid, 1003 cancelled, ...); signValue is the signed
	 * order string when paid, else null; resultInfo is a short text.
	 */
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
