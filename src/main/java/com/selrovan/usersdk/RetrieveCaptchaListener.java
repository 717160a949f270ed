/*
 * Handles captcha buttons on the password-retrieval form. Each button stores the account and a
 * captcha type on the fragment (257 for voice, 258 for text), then asks for a login-name check as
 * request 261.
 */
package com.selrovan.usersdk;

final class RetrieveCaptchaListener implements WidgetSetPasswordLayout.OnCaptchaClickListener {
	private YYHRetrieveFragment fragment;
	
	RetrieveCaptchaListener(YYHRetrieveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void getVoiceCaptcha(String account) {
		fragment.account = account;
		// Both methods send the same request; only the captchaType value differs.
		fragment.captchaType = 257;
		fragment.mHttpService.checkLoginName(fragment.mHttpHandler, 261, account);
	}

	@Override
	public final void getCatpcha(String account) {
		fragment.account = account;
		fragment.captchaType = 258;
		fragment.mHttpService.checkLoginName(fragment.mHttpHandler, 261, account);
	}
}
