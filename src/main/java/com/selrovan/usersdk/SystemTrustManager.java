/*
 * X509 trust manager whose client checks, server checks and issuer list all come from one delegate
 * found at construction and kept for the object's lifetime. TrustedSslSocketFactory installs this
 * object in its TLS context.
 */
package com.selrovan.usersdk;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	final TrustedSslSocketFactory owner;
	private final X509TrustManager defaultTrustManager;

	SystemTrustManager(TrustedSslSocketFactory paramTrustedSslSocketFactory)
			throws NoSuchAlgorithmException, KeyStoreException {
		owner = paramTrustedSslSocketFactory;
		// Delegates certificate checks to the platform's default trust store.
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing a null KeyStore makes the factory load the system's default trust material.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager found is used. If the factory returns none, construction
		// fails with KeyStoreException rather than leaving the delegate null.
		for (TrustManager trustManager : factory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				found = (X509TrustManager) trustManager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		defaultTrustManager = found;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) throws CertificateException {
		defaultTrustManager.checkClientTrusted(paramArrayOfX509Certificate, paramString);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) throws CertificateException {
		// A CertificateException from the delegate, raised when the chain does not lead to a
		// trusted root, aborts the handshake.
		defaultTrustManager.checkServerTrusted(paramArrayOfX509Certificate, paramString);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}
}
