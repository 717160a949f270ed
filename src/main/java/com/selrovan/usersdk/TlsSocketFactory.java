package com.selrovan.usersdk;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Ssl Socket Factory 的结构
 * 
 */
final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * 根据信任库进行构造
	 * 
	 * @param truststore 信任库
	 */
	public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		// The truststore goes to the parent, but sockets come from sslContext, whose trust
		// decision is made by TrustAllManager.
		super(truststore);
		this.sslContext = SSLContext.getInstance("TLS");
		TrustManager trustManager = new TrustAllManager();
		// With no key managers the client presents no certificate; a null random source selects
		// the default one.
		this.sslContext.init(null, new TrustManager[] { trustManager },
				null);
	}

	private SSLContext sslContext;

	/**
	 * 给定一个Socket，返回叠加在其上的SSL Socket
	 * 
	 * @param socket socket
	 * @param host 主机
	 * @param port 端口
	 * @param autoClose 关闭时是否同时关闭底层socket
	 * @return new Socket
	 * @throws IOException
	 * @throws UnknownHostException
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket; with autoClose, closing the TLS socket also
		// closes the base one.
		return this.sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
	}

	/**
	 * 返回一个未连接Socket
	 */
	@Override
	public Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

}
