/*
 * Starts the bean top-up for page.accountCenter, then records a named analytics event with no
 * extra parameters.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;

//充值
final class RechargeClickListener implements View.OnClickListener {
	private FragCenterPay page;
	RechargeClickListener(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.startPayYYHDou(page.accountCenter);
		LYPlatformAnalytics.onEvent("粮饷页面充值应用豆", null);
	}
}
