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
		// Only a phone of exactly 11 characters counts as already bound; anything else
		// opens the new-binding area.
		if (StringUtil
				.isBlank(YYHAccountCenter.currentUser.phone)
				|| YYHAccountCenter.currentUser.phone.length() != 11) {
			page.initFlag = true;
		} else {
			page.initFlag = false;
		}
		if (page.initFlag) {
			FragCenterFirstPage.toggleSection(page, 1);
			// Logged only when the area is GONE after toggleSection.
			if (page.sectionAreas[1].getVisibility() == View.GONE) {
				LYPlatformAnalytics.onEvent("新绑定手机号界面显示", null);
				return;
			}
		} else {
			FragCenterFirstPage.toggleSection(page, 4);
			if (page.sectionAreas[4].getVisibility() == View.GONE)
				LYPlatformAnalytics.onEvent("修改绑定手机界面显示", null);
		}
	}
}
