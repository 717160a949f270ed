/*
 * Starts the forgot-password flow when a view tagged 0 is clicked. It moves the login activity
 * from its current step to step 7 and logs the event.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.LYPlatformAnalytics;

/** 忘记密码点击监听 */
final class ForgotPasswordClickListener implements OnClickListener {
	private YYHLoginActivity activity;

	ForgotPasswordClickListener(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		// Untagged views are ignored.
		if (tag == null) {
			return;
		}
		// The tag must be numeric text; otherwise parseInt throws NumberFormatException.
		int step = Integer.parseInt(tag.toString());
		// Any tag other than 0 does nothing.
		switch (step) {
		case 0: YYHLoginActivity.goToStep(activity, activity.currentStep, 7); 
				LYPlatformAnalytics.onEvent("点击忘记密码", null);
			break;
		}
	}
}
