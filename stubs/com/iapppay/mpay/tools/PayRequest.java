package com.iapppay.mpay.tools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the payment library's order signer (the library is not served), written from
 * 002's callers. It signs for real with its own scheme: the parameters joined in the order added
 * as "k=v&k=v" (values URL-encoded, UTF-8), then "&sign=" and the hex HMAC-SHA1 of that text
 * under the app key. isLegalSign checks such a string, so an altered or forged one is refused.
 */
public class PayRequest {

	private final List<String> pairs = new ArrayList<String>();

	public void addParam(String key, String value) {
		try {
			pairs.add(key + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	/**
	 * Returns null without a key (nothing can be signed).
	 */
	public String genSignedUrlParamString(String key) {
		StringBuilder data = new StringBuilder();
		for (String pair : pairs) {
			if (data.length() > 0) {
				data.append('&');
			}
			data.append(pair);
		}
		String sign = sign(data.toString(), key);
		return sign == null ? null : data + "&sign=" + sign;
	}

	/**
	 * True only when signed ends with "&sign=" and the HMAC of the text before it under key.
	 */
	public static boolean isLegalSign(String signed, String key) {
		int at = signed == null ? -1 : signed.lastIndexOf("&sign=");
		if (at < 0) {
			return false;
		}
		String expected = sign(signed.substring(0, at), key);
		return expected != null && java.security.MessageDigest.isEqual(expected.getBytes(),
				signed.substring(at + 6).getBytes());
	}

	private static String sign(String data, String key) {
		if (key == null || key.length() == 0) {
			return null;
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
