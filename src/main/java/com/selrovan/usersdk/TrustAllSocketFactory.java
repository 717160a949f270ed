/*
 * Apache HTTP SSL socket factory that builds its sockets from its own TLS SSLContext instead of
 * the parent's, while the parent, given trustStore, still supplies the hostname verifier. Checked
 * exceptions from setup and socket creation leave through rethrow unchanged.
 */
package com.selrovan.usersdk;

import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL socket factory backed by its own TLS SSLContext.
 */
final class TrustAllSocketFactory extends SSLSocketFactory {

  private SSLContext sslContext;

  /**
   * Sets up a TLS SSLContext with the platform's default trust managers.
   *
   * @param trustStore certificate store
   */
  public TrustAllSocketFactory(KeyStore trustStore)
      throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    super(trustStore);
    try {
      sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, null, null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
    try {
      SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
      // A host name not matching the certificate makes verify throw, and the socket is not
      // returned.
      getHostnameVerifier().verify(host, sslSocket);
      return sslSocket;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Socket createSocket() {
    try {
      // Unconnected socket; no host is known yet, so no host name check happens here.
      return this.sslContext.getSocketFactory().createSocket();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // 将受检异常原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased, so the checked exception is thrown without a throws clause.
    throw (T) thrown;
  }
}
