/*
 * Handles captcha buttons on the registration form. Each button stores the account and a captcha
 * type on the fragment (258 for voice, 257 for text), then asks the server to check the login name
 * as request 261.
 */
package com.selrovan.usersdk;

final class RegistCaptchaListener implements WidgetSetPasswordLayout.OnCaptchaClickListener {
	private YYHRegistFragment fragment;
	
	RegistCaptchaListener(YYHRegistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void getVoiceCaptcha(String account) {
		fragment.account = account;
		fragment.captchaType = 258;
		fragment.mHttpService.checkLoginName(fragment.mHttpHandler, 261, account);
	}

	@Override
	public final void getCatpcha(String account) {
		fragment.account = account;
		fragment.captchaType = 257;
		fragment.mHttpService.checkLoginName(fragment.mHttpHandler, 261, account);
	}
}
