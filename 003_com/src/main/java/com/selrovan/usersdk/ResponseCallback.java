/*
 * Two-way result callback: success gets a ResponseApp and a password string, and failure gets
 * nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

interface ResponseCallback {
	void doWhenSuccess(ResponseApp response, String password);
	
	void doWhenFailed();
}
