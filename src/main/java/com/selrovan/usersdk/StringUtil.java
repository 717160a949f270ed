/*
 * Static string helpers: trim strips a wider set of space characters than String.trim, and isBlank
 * tests for null, empty or all-whitespace text.
 */
package com.selrovan.usersdk;

/**
 * 常用字符串工具类
 *
 */
final class StringUtil {
    
    public static String trim(String str) {
        final String TRIM_CHARSET = " \r\n\t\u3000\u00A0\u2007\u202F";
        if (str == null) {
            return null;
        }
        int len = str.length() - 1;
        int start = 0;
        int position = len;
        char[] val = str.toCharArray();

        // Scans inward from both ends; for " ", start ends at 1 and position at 0, giving
        // substring(1, 1), an empty string.
        while ((start <= position) && (TRIM_CHARSET.indexOf(val[start]) >= 0)) {
            start++;
        }
        while ((position >= start) && (TRIM_CHARSET.indexOf(val[position]) >= 0)) {
            position--;
        }

        // Returns the same object when nothing was stripped.
        return ((start > 0) || (position < len)) ? str.substring(start, position + 1) : str;
    }
    
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
