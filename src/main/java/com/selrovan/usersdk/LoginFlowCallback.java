/*
 * Used by sub-screens such as quick login: back returns to the login fragment, and success
 * completes the login on the activity.
 */
package com.selrovan.usersdk;

class LoginFlowCallback {
	final YYHLoginFragmentActivity activity;
	
	public void onBack() {
		activity.showLoginFragment();
	}
	
	public void onLoginSuccess(Account account) {
		activity.completeLogin(account);
	}
	
	LoginFlowCallback(YYHLoginFragmentActivity activity) {
		this.activity = activity;
	}
}
