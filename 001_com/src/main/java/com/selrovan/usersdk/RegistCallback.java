package com.selrovan.usersdk;

class RegistCallback {
	final YYHLoginActivity activity;
	
	public void onRegistSuccess() {
		GlobalUtils.showToast(activity.mActivity, "注册成功");
		
		activity.startLogin();
	}
	
	public void onRegistBack() {
		activity.showLoginFragment();
	}
	
	RegistCallback(YYHLoginActivity activity) {
		this.activity = activity;
	}
}
