/*
 * Handles the result of checking a captcha for the first account page: success moves the page to
 * step 1, and both a returned result and an error show the same short toast saying the captcha is
 * incorrect.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseWhole;

final class CaptchaVerifyFailCallback implements SmsRequestCallback {
	private FragCenterFirstPage page;

	CaptchaVerifyFailCallback(FragCenterFirstPage page) {
		this.page = page;
	}

	@Override
	public final void onSuccess() {
		this.page.goToStep(1);
	}

	@Override
	public final void onResponse(ResponseWhole result) { 
		Toast.makeText(this.page.accountCenter, "验证码不正确", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onError(ErrorMsg errorMsg) {
		Toast.makeText(this.page.accountCenter, "验证码不正确", Toast.LENGTH_SHORT).show();
	}
}
