/*
 * Called with a payment result. Whatever the status code, it leaves the order view with
 * gotoOrder(false) and reloads the account info.
 */
package com.selrovan.usersdk;

import com.iapppay.mpay.ifmgr.IPayResultCallback;

final class PayResultCallback implements IPayResultCallback {
	private FragCenterPay page;
	PayResultCallback(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void onPayResult(int statusCode,String message,String resultObj)
	{
		page.gotoOrder(false);
		page.refreshAccountInfo();
	}
}
