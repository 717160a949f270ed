package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class ShowChangePasswordClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	ShowChangePasswordClickListener(FragCenterFirstPage centerFirstPage) {
		page = centerFirstPage;
	}

	/**
	 * The analytics event is logged only when area 0 is GONE after showArea has run.
	 */
	public final void onClick(View paramView) {
		FragCenterFirstPage.toggleSection(page, 0);
		if (page.sectionAreas[0].getVisibility() == View.GONE) {
			LYPlatformAnalytics.onEvent("显示修改密码界面", null);
		}
	}
}
