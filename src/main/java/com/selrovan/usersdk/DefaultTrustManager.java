/*
 * X509TrustManager that forwards client and server certificate checks, and the accepted issuer
 * list, to a system trust manager obtained once in the constructor.
 */
package com.selrovan.usersdk;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager
	implements X509TrustManager
{
	private final X509TrustManager systemTrustManager;

	DefaultTrustManager(TrustingSSLSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
	{
		// Delegates certificate checks to the platform's default trust store
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		// Only the first manager the factory returns is kept, and it must be an X509TrustManager
		// or the cast throws.
		systemTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate ax509certificate[], String s) throws CertificateException
	{
		systemTrustManager.checkClientTrusted(ax509certificate, s);
	}

	@Override
	public final void checkServerTrusted(X509Certificate ax509certificate[], String s) throws CertificateException
	{
		// A chain the system store rejects raises CertificateException here, which aborts the
		// handshake.
		systemTrustManager.checkServerTrusted(ax509certificate, s);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		return systemTrustManager.getAcceptedIssuers();
	}
}
