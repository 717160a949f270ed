package com.selrovan.usersdk;

class LoginFlowCallback {
	final YYHLoginActivity activity;
	
	public void onBack() {
		activity.showLoginFragment();
	}
	
	public void onLoginSuccess(Account account) {
		activity.completeLogin(account);
	}
	
	LoginFlowCallback(YYHLoginActivity activity) {
		this.activity = activity;
	}
}
