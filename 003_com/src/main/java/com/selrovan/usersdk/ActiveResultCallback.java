/*
 * Receives an activity-list reply, both parsed and raw, or a failure signal.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

interface ActiveResultCallback {
	void doWhenSuccess(ResponseActive activeList, String data);

	void doWhenFailed();
}
