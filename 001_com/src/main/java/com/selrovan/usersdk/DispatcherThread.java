package com.selrovan.usersdk;

import android.os.HandlerThread;

/**
 * 用于分发请求的线程类
 * 
 */
final class DispatcherThread extends HandlerThread {

	/**
	 * 创建 DispatcherThread 对象时的 Manager 对象
	 */
	HttpManager manager;

	/**
	 * 创建对象指定相应的线程 ID 名
	 * 
	 * @param manager
	 *            用于操作 HttpManager 的对象
	 */
	public DispatcherThread(HttpManager manager) {
		super("dispatcher");
		this.manager = manager;
	}

	/**
	 * 初始化 DispatcherThread 对象, 通过 getLooper() 来获取 HandlerThread 的 Looper
	 * dispatcher 将请求分发给 worker
	 */
	public final void init() {		
		// 构建 dispatcher 的 handler 对象，并绑定到 HttpManager
		manager.mHandler = new DispatcherHandler(this, getLooper());		
	}
}
