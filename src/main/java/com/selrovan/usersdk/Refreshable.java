package com.selrovan.usersdk;

/**
 * Told that an account-center request succeeded, so the page can move on or redraw.
 */
interface Refreshable {
	void refresh();
}
