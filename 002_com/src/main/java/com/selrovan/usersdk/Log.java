/*
 * Thin wrappers over the platform logger for info and error messages, both gated by one static
 * enabled flag.
 */
package com.selrovan.usersdk;

public final class Log {
	private static boolean enabled = true;

	static void info(String tag, String message) {
		if (enabled) android.util.Log.i(tag, message);
	}
	
	static void error(String tag, String message) {
		if (enabled) android.util.Log.e(tag, message);
	}
}
