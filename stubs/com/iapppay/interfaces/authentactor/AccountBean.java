package com.iapppay.interfaces.authentactor;

/**
 * Stand-in for the payment library's account holder (the library is not served): the user's
 * login name and id that 001's code hands to IAppPay with a payment or recharge.
 */
public class AccountBean {

	private String loginName;
	private String userID;

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
