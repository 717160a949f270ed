/*
 * Apache HttpClient SSLSocketFactory whose sockets come from a TLS SSLContext built with a
 * DefaultTrustManager and no client keys, instead of from the superclass's own setup. Both
 * createSocket overrides route through that context, and any failure is rethrown unchanged.
 */
package com.selrovan.usersdk;

import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustingSSLSocketFactory extends SSLSocketFactory
{
	public TrustingSSLSocketFactory(KeyStore keystore)
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		super(keystore);
		try
		{
			sslContext = SSLContext.getInstance("TLS");
			DefaultTrustManager trustManager = new DefaultTrustManager(this);
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// selects the default source.
			sslContext.init(null, new TrustManager[] {trustManager}, null);
		}
		catch(Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	public final Socket createSocket(Socket socket, String s, int i, boolean flag)
	{
		try
		{
			return sslContext.getSocketFactory().createSocket(socket, s, i, flag);
		}
		catch(Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	public final Socket createSocket()
	{
		try
		{
			return sslContext.getSocketFactory().createSocket();
		}
		catch(Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	private SSLContext sslContext;

	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
	{
		// The cast to a type variable is unchecked, so checked exceptions pass through undeclared;
		// callers write throw rethrow(...) so the compiler sees that the branch ends.
		throw (T)throwable;
	}
}
