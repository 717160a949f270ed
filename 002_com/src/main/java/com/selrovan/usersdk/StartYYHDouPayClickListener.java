/*
 * Starts the bean top-up for page.accountCenter, like RechargeClickListener but without logging an
 * analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;

final class StartYYHDouPayClickListener implements View.OnClickListener {
	private FragCenterPay page;
	StartYYHDouPayClickListener(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.startPayYYHDou(page.accountCenter);
		
	}
}
