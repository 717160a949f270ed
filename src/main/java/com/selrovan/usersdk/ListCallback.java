/*
 * Callback that receives a loaded list of AppAsset entries.
 */
package com.selrovan.usersdk;

import java.util.List;

interface ListCallback {
	void onListLoaded(List<AppAsset> apps);
}
