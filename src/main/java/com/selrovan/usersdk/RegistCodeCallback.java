package com.selrovan.usersdk;

/**
 * 获取验证码的回调函数
 */
final class RegistCodeCallback implements SuccessCallback2{

	@Override
	public final void doSuccess(String password) {
		// Writes into FragRegist's static views; the value arrives in the parameter named
		// password.
		// The views are gone when the screen closed before the reply.
		if (FragRegist.boundPhoneText == null || FragRegist.bindPhoneButton == null) {
			return;
		}
		FragRegist.boundPhoneText.setText(password);
		FragRegist.bindPhoneButton.setEnabled(true);
	}

}
