/*
 * Handles the text and voice captcha buttons for an account fragment, first recording the phone
 * and the captcha kind on it (258 for text, 257 for voice). With type 7, a typed number that
 * differs from the current user's phone stops the countdown and shows a toast, and a matching
 * number sends the captcha message; other types send request 259 to check the login name.
 */
package com.selrovan.usersdk;

/**
 * 
 * 获取手机验证码回调类
 * 
 */
final class CaptchaClickListener implements
		WidgetSetPasswordLayout.OnCaptchaClickListener {

	private final int type;
	private YYHAccountAccountFragment fragment;

	CaptchaClickListener(YYHAccountAccountFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void getCatpcha(String phone) {
		fragment.phoneNumber = phone;
		fragment.captchaType = 258;

		if (type == 7) {
			// 判别是否为原手机
			if (!AccountManager.getCurrentUser()
					.phone
					.equals(fragment.commitDialogBuilder.mPasswordLayout.numberET
							.getText().toString())) {
				fragment.commitDialogBuilder.setTimerClose();
				GlobalUtils
						.showToast(fragment.mActivity, "原手机号不正确");
				return;
			}

			fragment.mHttpService.sendMessage(fragment.mHttpHandler,
					258, 0,
					fragment.phoneNumber, false);
		} else {
			fragment.mHttpService.checkLoginName(fragment.mHttpHandler,
					259, phone);
		}
	}

	@Override
	public void getVoiceCaptcha(String phone) {
		fragment.phoneNumber = phone;
		fragment.captchaType = 257;

		if (type == 7) {
			// 判别是否为原手机
			if (!AccountManager.getCurrentUser()
					.phone
					.equals(fragment.commitDialogBuilder.mPasswordLayout.numberET
							.getText().toString())) {
				fragment.commitDialogBuilder.setTimerClose();
				GlobalUtils
						.showToast(fragment.mActivity, "原手机号不正确");
				return;
			}

			// This is the same request as the text path except for id 257 and the true flag.
			fragment.mHttpService.sendMessage(fragment.mHttpHandler,
					257, 0,
					fragment.phoneNumber, true);
		} else {
			fragment.mHttpService.checkLoginName(fragment.mHttpHandler,
					259, phone);
		}
	}

}
