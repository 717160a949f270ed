/*
 * Static logging helpers. With debugEnabled false, info and error print nothing. When it is true,
 * they forward to Log.i and Log.e.
 */
package com.selrovan.usersdk;

import android.util.Log;

public final class Logger {

    /**
     * 是否开启debug
     */
    private static boolean debugEnabled = false;

    static void info(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
    }

    static void error(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

}
