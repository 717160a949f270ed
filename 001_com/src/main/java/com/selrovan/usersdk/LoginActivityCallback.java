package com.selrovan.usersdk;

class LoginActivityCallback {
	final YYHLoginActivity activity;
	
	public void openRegist() {
		activity.openRegist();
	}
	
	public void openRetrieve() {
		activity.openRetrieve();
	}
	
	public void openFastLogin() {
		activity.openFastLogin();
	}
	
	public void goBack() {
		activity.goBack();
	}
	
	public void onLoginSuccess(Account account) {
		activity.completeLogin(account);
	}
	
	LoginActivityCallback(YYHLoginActivity activity) {
		this.activity = activity;
	}
}
