package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class ConfirmChangePasswordClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	ConfirmChangePasswordClickListener(FragCenterFirstPage centerFirstPage) {
		page = centerFirstPage;
	}

	public final void onClick(View paramView) {
		// The event is logged after the confirm call, whatever its outcome.
		FragCenterFirstPage.changePassword(page);
		LYPlatformAnalytics.onEvent("确认修改密码", null);
	}
}
