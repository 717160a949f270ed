/*
 * Receives an app list result, both parsed and as raw JSON text, or a failure signal.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

interface AppListCallback {

	void onAppsLoaded(ResponseApp appListResponse, String jsonText);

	void doWhenFailed();
}
