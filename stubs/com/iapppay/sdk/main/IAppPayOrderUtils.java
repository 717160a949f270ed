package com.iapppay.sdk.main;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Stand-in for the payment library's order builder of 001's pay code (the library is not
 * served), written from its callers. It signs for real with its own scheme: the order fields as
 * "k=v&k=v" (URL-encoded, UTF-8), then "&sign=" and the hex SHA1withRSA signature made with the
 * app's private key (Base64 PKCS#8). checkPayResult verifies such a string with the public key
 * (Base64 X.509), so an altered or forged one is refused. With an unusable private key the order
 * goes out unsigned and can never pass the check.
 */
public class IAppPayOrderUtils {

	private String appid;
	private int waresid;
	private String cporderid;
	private String appuserid;
	private float price;
	private String waresname;
	private String cpprivateinfo;
	private String notifyurl;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setWaresname(String waresname) {
		this.waresname = waresname;
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		this.cpprivateinfo = cpprivateinfo;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public String getTransdata(String privateKey) {
		String data = "appid=" + enc(appid) + "&waresid=" + waresid + "&cporderid=" + enc(cporderid)
				+ "&appuserid=" + enc(appuserid) + "&price=" + price + "&waresname=" + enc(waresname)
				+ "&cpprivateinfo=" + enc(cpprivateinfo) + "&notifyurl=" + enc(notifyurl);
		try {
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signer.update(data.getBytes("UTF-8"));
			return data + "&sign=" + hex(signer.sign());
		} catch (Exception e) {
			return data;
		}
	}

	/**
	 * True only when signvalue ends with "&sign=" and a valid signature of the text before it.
	 */
	public static boolean checkPayResult(String signvalue, String publicKey) {
		int at = signvalue == null ? -1 : signvalue.lastIndexOf("&sign=");
		if (at < 0) {
			return false;
		}
		try {
			String sign = signvalue.substring(at + 6);
			byte[] raw = new byte[sign.length() / 2];
			for (int i = 0; i < raw.length; i++) {
				raw[i] = (byte) Integer.parseInt(sign.substring(2 * i, 2 * i + 2), 16);
			}
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			verifier.update(signvalue.substring(0, at).getBytes("UTF-8"));
			return sign.length() % 2 == 0 && verifier.verify(raw);
		} catch (Exception e) {
			return false;
		}
	}

	private static String enc(String value) {
		try {
			return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder out = new StringBuilder();
		for (byte b : bytes) {
			out.append(String.format("%02x", b & 0xff));
		}
		return out.toString();
	}
}
