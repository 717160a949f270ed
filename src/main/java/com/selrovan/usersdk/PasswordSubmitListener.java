/*
 * Routes a commit dialog's submitted Bundle to the account fragment by dialog type: 7 verifies the
 * old phone, 3 and 4 bind a new phone, and 5 changes the password; other types do nothing.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.view.View;

/**
 * 提交监听器类
 *
 */
final class PasswordSubmitListener implements WidgetYYHCommitDialog.SubmitOnClickListener {
	
	private YYHAccountAccountFragment fragment;
	private final int type;
    
    PasswordSubmitListener(YYHAccountAccountFragment fragment, int type) {
    	this.fragment = fragment;
    	this.type = type;
    }

	@Override
	public void onClick(View v, Bundle params) {
		if (type == 7) {
			// 修改手机号-原手机号
			String phone = params.getString("account");
			String captcha = params.getString("captcha");

			// Reads the same "account" and "captcha" keys as submitCaptchaForm, but sends them to
			// old-phone verification instead of binding.
			fragment.verifyOldPhone(phone, captcha);
		} else if (type == 3) {
			// Types 3 and 4 share the same new-phone submission.
			submitCaptchaForm(params);
		} else if (type == 4) {
			// 修改手机号-新手机号
			submitCaptchaForm(params);
		} else if (type == 5) {
			// Bundle.getString gives null for a missing key, and that null is passed on unchanged.
			String oldPassword = params
					.getString("password_old");
			// Stored on the fragment as well as passed to setPassword below.
			fragment.newPassword = params
					.getString("password");

			// 修改原密码
			fragment.modifyPassword(oldPassword, fragment.newPassword);
		}

	}
	
	private void submitCaptchaForm(Bundle params) {
		// 修改手机-绑定新手机
		String newPhone = params.getString("account");
		String captcha = params.getString("captcha");

		fragment.bindPhone(newPhone, captcha);
	}

}
