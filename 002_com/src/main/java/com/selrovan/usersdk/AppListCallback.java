/*
 * Result callback for an app-list request: the parsed response plus the raw content text, or a
 * failure.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

interface AppListCallback {
	void onSuccess(ResponseApp app, String content);
	void onFailure();
}
