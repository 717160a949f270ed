package com.selrovan.usersdk;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * The HttpClient that each worker thread keeps and reuses: 20 s to connect, 30 s to read.
 */
final class HttpClientFactory extends DefaultHttpClient {

	HttpClientFactory(Context context) {
		HttpConnectionParams.setConnectionTimeout(getParams(), 20000);
		HttpConnectionParams.setSoTimeout(getParams(), 30000);
	}
}
