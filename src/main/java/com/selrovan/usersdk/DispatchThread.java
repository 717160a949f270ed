/*
 * HandlerThread named dispatcher. init must follow start, because getLooper gives no Looper until
 * the thread runs; init then installs a DispatchHandler as HttpManager.mHandler.
 */
package com.selrovan.usersdk;

import android.os.HandlerThread;

/**
 * 分发请求的线程<br>
 * 接受Handle
 */
final class DispatchThread extends HandlerThread {
	final HttpManager client;
	
	public DispatchThread(HttpManager client){
		super("dispatcher");
		this.client = client;
	}
	
	public final void init() {
		client.mHandler = new DispatchHandler(this, getLooper());
	}
}
