package com.ta.utdid2.android.utils;

/**
 * Stand-in for the one member of a device-id library's string helper that 002's PayParam calls
 * (the library is not served).
 */
public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
