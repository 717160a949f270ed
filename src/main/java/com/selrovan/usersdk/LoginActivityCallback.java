/*
 * Turns the main login screen's navigation requests (register, retrieve password, quick login,
 * back) and a successful login into calls on the owning YYHLoginFragmentActivity.
 */
package com.selrovan.usersdk;

class LoginActivityCallback {
	final YYHLoginFragmentActivity activity;
	
	public void openRegist() {
		activity.showRegistFragment();
	}
	
	public void openRetrieve() {
		activity.showRetrieveFragment();
	}
	
	public void openFastLogin() {
		activity.showFastLoginFragment();
	}
	
	public void goBack() {
		activity.cancelLogin();
	}
	
	public void onLoginSuccess(Account account) {
		activity.completeLogin(account);
	}
	
	LoginActivityCallback(YYHLoginFragmentActivity activity) {
		this.activity = activity;
	}
}
