/*
 * Wraps one private SharedPreferences file in static typed getters and putters, and converts
 * strings to and from Base64 text of DES-encrypted UTF-8 bytes. init must run before any get or
 * put, since every one of them goes through the static prefs field. Each put commits
 * synchronously. encode and decode pair encrypt and decrypt with the Base64 helper and turn any
 * failure into a null result.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class PreferenceStore {

    private static SharedPreferences prefs = null;

    static void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        prefs = context.getSharedPreferences("yyhaccountsystem", Context.MODE_PRIVATE);
    }

    static void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    static long getLong(String key) {
        // Absent keys read as -1, the same as a stored -1.
        return prefs.getLong(key, -1l);
    }

    static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    // DES
    private static byte[] key = null;

    /**
     * Assembles the key from three literal pieces, reverses the joined string and caches its
     * platform-default bytes in the static key field; later calls return the cached array.
     */
    private static byte[] getKey() {
        if (key != null) {
            return key;
        }
        try {
            String key1 = "PLA";
            String key2 = "CEH";
            String key3 = "LD";
            StringBuilder sb = new StringBuilder(key1);
            sb.append(key2);
            sb.append(key3);
            sb = sb.reverse();
            String s = sb.toString();
            return key = (s.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] encrypt(byte[] input) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses the first 8 bytes of the array and throws InvalidKeyException if it has
        // fewer than 8.
        DESKeySpec dks = new DESKeySpec(getKey());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        // The bare algorithm name leaves mode and padding to the provider default; decrypt uses
        // the same name so both directions match.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        return cipher.doFinal(input);
    }

    static byte[] decrypt(byte[] input) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(getKey());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        return cipher.doFinal(input);
    }

    /**
     * A null str throws inside the try and so also yields null.
     */
    static String encode(String str) {
        String base64Str = null;
        try {
            byte[] input = str.getBytes("utf-8");
            byte[] output = encrypt(input);
            base64Str = Base64.encode(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }
    
    /**
     * Reverses encode: Base64 text to ciphertext to a UTF-8 string; a padding failure during
     * decryption ends in null.
     */
    static String decode(String base64Str) {
        String str = null;
        try {
            byte[] input = Base64.decode(base64Str);
            byte[] output = decrypt(input);
            str = new String(output, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
