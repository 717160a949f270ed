/*
 * Hashes a string with MD5, using the platform default charset for its bytes, and returns the
 * digest as lowercase hex.
 */
package com.selrovan.usersdk;

import java.security.MessageDigest;

final class Md5Util {
    private static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String md5Hex(String password) {

        byte[] bs = digest.digest(password.getBytes());
        StringBuilder sb = new StringBuilder(40);
        for (byte x : bs) {
            // A byte below 16 gives only one hex digit, so a 0 is prepended to keep two digits per
            // byte. For example, 0x0a becomes "0a", and the full result is 32 characters.
            if ((x & 0xff) >> 4 == 0) {
                sb.append("0").append(Integer.toHexString(x & 0xff));
            } else {
                sb.append(Integer.toHexString(x & 0xff));
            }
        }
        return sb.toString();
    }
}
