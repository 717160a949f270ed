/*
 * Registration success shows a toast and starts a login through the activity; back returns to the
 * login fragment.
 */
package com.selrovan.usersdk;

class RegistCallback {
	final YYHLoginFragmentActivity activity;
	
	public void onRegistSuccess() {
		GlobalUtils.showToast(activity.mActivity, "注册成功");
		
		activity.startLogin();
	}
	
	public void onRegistBack() {
		activity.showLoginFragment();
	}
	
	RegistCallback(YYHLoginFragmentActivity activity) {
		this.activity = activity;
	}
}
