/*
 * Wraps one private SharedPreferences file with string, long and boolean getters and setters, and
 * converts strings to Base64 DES ciphertext and back. init2 must be called before any preference
 * method, because prefs stays null until then. The cipher methods rebuild the DES key object from
 * getDesKey on each call. The string helpers turn any failure into a null return.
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

final class SecureStore
{
    private static byte keyBytes[] = null;
    private static SharedPreferences prefs;

    static void init2(Context context)
    {
        prefs = context.getSharedPreferences("yyhaccountsystem", Context.MODE_PRIVATE);
    }

    static void putString2(String key, String value)
    {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * The second argument is returned when the key is absent.
     */
    static String getString(String key, String value)
    {
        return prefs.getString(key, value);
    }

    static void putLong2(String key, long value)
    {
        prefs.edit().putLong(key, value).commit();
    }

    static long getLong(String key, long value)
    {
        return prefs.getLong(key, value);
    }

    static void putBoolean2(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).commit();
    }

    static boolean getBoolean(String key, boolean value)
    {
        return prefs.getBoolean(key, value);
    }

    static byte[] encryptDes(byte[] src)
        throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        SecureRandom random = new SecureRandom();
        // DESKeySpec reads only the first 8 bytes of the key array.
        DESKeySpec desKeySpec = new DESKeySpec(getDesKey());
        SecretKeyFactory secretkeyfactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretkey = secretkeyfactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretkey, random);
        return cipher.doFinal(src);
    }

    static byte[] decryptDes(byte[] des)
        throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        SecureRandom random = new SecureRandom();
        DESKeySpec desKeySpec = new DESKeySpec(getDesKey());
        SecretKeyFactory secretkeyfactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretkey = secretkeyfactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretkey, random);
        return cipher.doFinal(des);
    }

    static String encryptString(String s)
    {
        try
        {
            // The text is encoded as UTF-8 before encryption, and the ciphertext is Base64-encoded
            // so the result is printable; any exception gives null.
            String s1 = Base64Codec.encode(encryptDes(s.getBytes("utf-8")));
            return s1;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    static String decryptString(String s)
    {
        try
        {
            // Reverses encryptString by decoding Base64, decrypting and reading the bytes as
            // UTF-8. Malformed input or a wrong key ends in null rather than an exception.
            String s1 = new String(decryptDes(Base64Codec.decode(s)), "utf-8");
            return s1;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private static byte[] getDesKey()
    {
        // The key is built once and cached in keyBytes for all later calls.
        if (keyBytes != null)
        {
            return keyBytes;
        }
        try
        {
            // key is assembled from parts and reversed
            keyBytes = (new StringBuilder("YOUR_")).append("DES_").append("KEY").reverse().toString().getBytes();
            // The 12-character ASCII string gives 12 bytes under the platform default charset,
            // more than the 8 that DESKeySpec requires.
            return keyBytes;
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
