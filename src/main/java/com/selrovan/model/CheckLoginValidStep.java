/*
 * Callback for a login check that branches on whether an email, a phone number or neither is
 * present.
 */
package com.selrovan.model;

public interface CheckLoginValidStep {

	public void doWhenNoEmailNoPhone();
	public void doWhenHasEmail(String email);
	public void doWhenHasPhone(String phoneNumber) ;
	
}
