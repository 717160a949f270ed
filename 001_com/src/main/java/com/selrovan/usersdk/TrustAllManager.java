package com.selrovan.usersdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 实现一个 X509TrustManager，服务器证书交由系统默认的 TrustManager 校验
 * 
 */
final class TrustAllManager implements X509TrustManager {

	/**
	 * 创建一个 TrustAllManager 对象
	 * 
	 * @param factory
	 */
	TrustAllManager(TrustAllSocketFactory factory) {
	}

	/**
	 * <p>
	 * 检查 SSL 双向验证中客户端(client)是否合法
	 * </p>
	 * <p>
	 * 本实现默认所有客户端都合法，即此方法不做任何事
	 * </p>
	 * 
	 * @param chain
	 *            证书链
	 * @param authType
	 *            验证算法类型
	 */
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
		// do nothing
	}

	/**
	 * <p>
	 * 检查 SSL 双向验证中服务器端(server)是否合法
	 * </p>
	 * <p>
	 * 本实现使用系统默认的 TrustManager 验证服务器证书链
	 * </p>
	 * 
	 * @param chain
	 *            证书链
	 * @param authType
	 *            验证算法类型
	 */
	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getDefaultTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * <p>
	 * 用于返回所有 X509 Issuer CA
	 * </p>
	 * <p>
	 * 本实现返回空
	 *
	 * @return 返回受信的 Issuer 列表 (允许为空)
	 */
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	/**
	 * 获取系统默认的 X509TrustManager
	 */
	private static X509TrustManager getDefaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}
}
