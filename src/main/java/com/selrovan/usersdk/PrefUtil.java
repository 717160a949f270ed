/*
 * Wraps one private SharedPreferences file and provides DES encryption of strings. init must run
 * before any get or put, because preferences stays null until then. encode turns UTF-8 text into
 * encrypted bytes and then Base64, and decode reverses those steps. Both return null if any step
 * throws. The key bytes are built once and cached in desKeyBytes.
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

public class PrefUtil {

	private static SharedPreferences preferences;

	private PrefUtil() {
	}

	public static void init(Context context) {
		preferences = context.getSharedPreferences("yyhaccountsystem",
				Context.MODE_PRIVATE);
	}

	public static void putString(final String key, final String value) {
		// commit writes synchronously, blocking the caller until the file is saved; every put here
		// behaves the same way.
		preferences.edit().putString(key, value).commit();
	}

	public static String getString(final String key, final String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void putLong(final String key, final long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public static long getLong(final String key, final long defValue) {
		return preferences.getLong(key, defValue);
	}

	public static void putBool(final String key, final boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static boolean getBool(final String key, final boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static byte[] encrypt(byte[] src) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		// DESKeySpec uses the first 8 bytes of the key array and throws InvalidKeyException if
		// fewer are available.
		DESKeySpec dks = new DESKeySpec(getDesKey());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);

		// using DES in ECB mode
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
		byte[] encryptedData = cipher.doFinal(src);
		return encryptedData;
	}

	public static byte[] decrypt(byte[] src) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(getDesKey());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);

		// using DES in ECB mode
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		// The input must be bytes produced by encrypt with the same key; otherwise doFinal throws,
		// and decode returns null.
		byte[] decryptedData = cipher.doFinal(src);
		return decryptedData;
	}

	public static String encode(String src) {
		try {
			// On any failure the stack trace is printed and null is returned, so callers must
			// check for null.
			String enreped = Base64.encode(encrypt(src.getBytes("utf-8")));
			return enreped;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decode(String src) {
		try {
			return new String(decrypt(Base64.decode(src)), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Set by the first getDesKey call and returned unchanged on later calls.
	 */
	private static byte[] desKeyBytes = null;

	// 密钥由三段拼接后反转得到
	private static byte[] getDesKey() {
		if (desKeyBytes != null) {
			return desKeyBytes;
		}

		try {
			String a = "REDL";
			String b = "OHEC";
			String c = "ALP";
			StringBuilder sb = new StringBuilder(a);
			sb.append(b);
			sb.append(c);
			// getBytes uses the platform default charset.
			return (desKeyBytes = sb.reverse().toString().getBytes());
		} catch (Exception e) {
			// ignore this 
		}
		return null;
	}
}
