/*
 * Apache HttpClient socket factory whose sockets come from its own TLS SSLContext set up with a
 * SystemTrustManager, rather than from the parent's setup. Both createSocket overloads go through
 * that context's socket factory. The layered overload wraps an existing connected socket for the
 * given host and port, and its boolean decides whether closing the TLS socket also closes the
 * underlying one.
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

final class TrustedSslSocketFactory extends SSLSocketFactory {
	SSLContext sslContext;

	public TrustedSslSocketFactory(KeyStore paramKeyStore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(paramKeyStore);
		try {
			sslContext = SSLContext.getInstance("TLS");
			SystemTrustManager trustManager = new SystemTrustManager(
					this);
			// Null key managers and a null SecureRandom let the installed providers supply their
			// defaults.
			sslContext.init(null, new TrustManager[] { trustManager }, null);
		} catch (Throwable localThrowable) {
			// Any failure, checked or not, leaves the constructor unwrapped.
			throw TrustedSslSocketFactory.<RuntimeException>sneakyThrow(localThrowable);
		}
	}

	public final Socket createSocket(Socket paramSocket,
			String paramHost, int paramInt, boolean paramBoolean) {
		try {
			return sslContext.getSocketFactory().createSocket(paramSocket,
					paramHost, paramInt, paramBoolean);
		} catch (Throwable localThrowable) {
			// createSocket declares no checked exceptions, so an IOException from the context's
			// factory reaches the caller undeclared. Callers that must handle it need to catch
			// more than RuntimeException.
			throw TrustedSslSocketFactory.<RuntimeException>sneakyThrow(localThrowable);
		}
	}

	public final Socket createSocket() {
		try {
			return sslContext.getSocketFactory().createSocket();
		} catch (Throwable localThrowable) {
			throw TrustedSslSocketFactory.<RuntimeException>sneakyThrow(localThrowable);
		}
	}

	// Rethrows the original throwable unchanged, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
