package com.selrovan.model;

/**
 * A login failure reported to CallBackListener.onLoginError: 100 cancelled, 101 bad server data,
 * 201 no appid, 202 no appkey.
 */
public class LoginErrorMsg extends ErrorMsg {

	public LoginErrorMsg(int status, String message) {
		super(status, message);
	}
}
