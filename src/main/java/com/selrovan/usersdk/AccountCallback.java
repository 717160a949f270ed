/*
 * Callback pair for an account request; success receives the response and a user name.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseCode;

interface AccountCallback {
	public void doWhenSuccess(ResponseCode code, String userName);
	public void doWhenFailed();
}
