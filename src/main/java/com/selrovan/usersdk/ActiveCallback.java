/*
 * Result contract for activity list requests: a response plus a string on success, or a failure
 * signal.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

interface ActiveCallback {
	void onActivesLoaded(ResponseActive respactive, String s);

	void onLoadFailed();
}
