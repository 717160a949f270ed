package com.selrovan.usersdk;

import android.app.Activity;

/**
 * Closes the activity's options menu before another window opens over it.
 */
final class MenuHelper {

	static void closeMenu(Activity activity) {
		activity.closeOptionsMenu();
	}
}
