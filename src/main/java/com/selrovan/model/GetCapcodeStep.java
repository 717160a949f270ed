package com.selrovan.model;

/**
 * Called once a captcha has been sent to the given phone number.
 */
public interface GetCapcodeStep {

	public void doSuccess(String phoneNumber);
}
