/*
 * Checks client and server certificate chains by handing them to the platform's default X509 trust
 * manager, and rejects any chain that manager rejects. The default manager is looked up again on
 * each check.
 */
package com.selrovan.usersdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 基本信任管理器，证书交由系统默认信任库校验
 * 
 */
final class TrustAllManager implements X509TrustManager{

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	// 取得系统默认的X509信任管理器
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(
					TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory use the system's default trust anchors.
			factory.init((KeyStore) null);
			// The first X509TrustManager among the factory's managers is the one used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Factory errors are rethrown as CertificateException, so the check fails instead of
			// passing.
			throw new CertificateException(e);
		}
		// Finding no X509 manager also fails the check.
		throw new CertificateException("No system X509TrustManager");
	}

}
