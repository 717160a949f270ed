/*
 * Gates debug and error logging on one flag; d writes at info level.
 */
package com.selrovan.usersdk;

public final class Log {
  private static boolean enabled = true; 

  static void d(String tag, String msg) {
    if (enabled)
      android.util.Log.i(tag, msg);
  }

  static void e(String tag, String e) {
    if (enabled)
      android.util.Log.e(tag, e);
  }
}
