package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class BindPhoneClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	BindPhoneClickListener(FragCenterFirstPage centerFirstPage) {
		page = centerFirstPage;
	}

	public final void onClick(View paramView) {
		// Only a thirdPartyId of exactly 11 characters counts as already bound; anything else
		// opens the new-binding area.
		if (StringUtils2
				.isEmpty(page.currentAccount.thirdPartyId)
				|| page.currentAccount.thirdPartyId.length() != 11) {
			page.pending = true;
		} else {
			page.pending = false;
		}
		if (page.pending) {
			FragCenterFirstPage.showArea(page, 1);
			// Logged only when the area is GONE after showArea.
			if (page.areas[1].getVisibility() == View.GONE) {
				LYPlatformAnalytics.onEvent("新绑定手机号界面显示", null);
				return;
			}
		} else {
			FragCenterFirstPage.showArea(page, 4);
			if (page.areas[4].getVisibility() == View.GONE)
				LYPlatformAnalytics.onEvent("修改绑定手机界面显示", null);
		}
	}
}
