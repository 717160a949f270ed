/*
 * After a password reset, success shows a toast and returns to the login screen; going back
 * returns there without the toast.
 */
package com.selrovan.usersdk;

class PasswordResetCallback {
	final YYHLoginFragmentActivity activity;
	
	public void onResetSuccess() {
		GlobalUtils.showToast(activity.mActivity, "密码修改成功，请登录...");
		
		activity.showLoginFragment();
	}
	
	public void onResetBack() {
		activity.showLoginFragment();
	}
	
	PasswordResetCallback(YYHLoginFragmentActivity activity) {
		this.activity = activity;
	}
}
