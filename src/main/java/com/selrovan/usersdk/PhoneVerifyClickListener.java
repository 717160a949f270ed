/*
 * Checks the number typed into the original-phone field against the current user's phone. Blank
 * input shakes the field, a match opens section 1 and sets initFlag, and a mismatch clears the
 * field and shows a centered toast.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;

final class PhoneVerifyClickListener implements OnClickListener {
	private FragCenterFirstPage page;

	PhoneVerifyClickListener(FragCenterFirstPage p) {
		this.page = p;
	}
	@Override
	public void onClick(View v) {
		// Empty or whitespace-only input shakes the field instead of being checked.
		if (page.originalPhoneInput.getText() == null
				|| page.originalPhoneInput.getText().toString() == null
				|| page.originalPhoneInput.getText().toString().trim().equals("")) {
			page.originalPhoneInput.startAnimation(AnimationUtils.loadAnimation(
						page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
		} else if (FragCenterFirstPage.isCurrentPhone(page.originalPhoneInput.getText().toString().trim())) {
			FragCenterFirstPage.toggleSection(page, 1);
			// initFlag is set only after toggleSection(page, 1) has run, so that call still sees
			// the previous value.
			page.initFlag = true;
		} else {
			page.originalPhoneInput.setText("");
			ToastUtil.showCenteredToast(page.getActivity(), "原始手机验证不正确");
		}
	}
}
