package com.selrovan.usersdk;

import android.os.HandlerThread;

import org.apache.http.client.HttpClient;

/**
 * <p>
 * 线程用于执行HTTP 请求 每个 worker 都有一个表明自己是什么的 ID 和它自己的HttpClient 当 receive 一个HTTP 请求时，将重用HttpClient 实例
 * </p>
 */
final class WorkerThread extends HandlerThread {

	/**
	 * 创建此 worker 的 HttpManager
	 */
	HttpManager manager;

	/**
	 * <p>
	 * HttpClient 的实例对象，每个 worker 都有他自己的 HttpClient
	 * </p>
	 * <p>
	 * 每个 worker 的 HttpClient 将被相应的 task 重新利用
	 * </p>
	 */
	HttpClient httpClient;

	/**
	 * worker 的 ID 用于 worker 在 HttpManager 中找到它的数组索引
	 */
	int id;

	/**
	 * 创建实例来处理 HTTP 请求
	 * 
	 * @param manager
	 *            控制和使用 Worker 的 HttpManager
	 * @param id
	 *            worker 的 ID
	 */
	public WorkerThread(HttpManager manager, int id) {
		// 创建名称为 worker + id 的线程
		super("worker" + id);
		this.manager = manager;
		this.id = id;
	}

	/**
	 * 在 HttpManager 里初始化每一个 worker，创建自己的 HttpClient 并注册 handler
	 */
	public final void init() {		
		// 为这个 worker 新建一个 HttpClient
		httpClient = new HttpClientFactory(manager.mContext);

		// 初始化一个接收 worker message 的 handler
		manager.workers[id] = new ResponseHandler(this, getLooper());
	}

	/**
	 * Performs one request on this worker's thread (ResponseHandler calls it).
	 */
	static void processRequest(WorkerThread worker, HttpManager.QueuedRequest qr) {
		WorkerRequestHandler.processRequest(worker, qr);
	}
}
