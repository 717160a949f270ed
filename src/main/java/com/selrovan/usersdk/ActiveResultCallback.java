package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

/**
 * Shared by load, load-more and refresh. The text argument is what they pass to onActivesLoaded.
 */
interface ActiveResultCallback {
	
	void doWhenFailed();
	
	void onActiveLoaded(ResponseActive res, String text);

}
