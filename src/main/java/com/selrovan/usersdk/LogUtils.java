/*
 * Wraps android.util.Log so that info, debug and error messages are emitted only while DEBUG_MODEL
 * is true. The one-argument forms use the SelrovanUserSdk tag.
 */
package com.selrovan.usersdk;

import android.util.Log;

public class LogUtils {

    /**
     * This public, mutable flag is independent of AccountManager's debug flag, so each must be set
     * on its own.
     */
    public static boolean DEBUG_MODEL = false;

    public static void i(String msg) {
        i("SelrovanUserSdk", msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG_MODEL) {
            Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        d("SelrovanUserSdk", msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG_MODEL) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e("SelrovanUserSdk", msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG_MODEL) {
            Log.e(tag, msg);
        }
    }
}
