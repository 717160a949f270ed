/*
 * Runs each request through WorkerThread.processRequest on this worker's thread, then frees the
 * worker's busyWorkers bit for the dispatcher.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 请求线程的Handler
 */
final class WorkerHandler extends Handler{
	final WorkerThread worker;
	
	WorkerHandler(WorkerThread worker, Looper looper) {
		super(looper);
		this.worker = worker;
	}
	
	/**
	 * 处理请求，负责发送，接收，解析内容
	 */
	@Override
	public final void handleMessage(Message msg) {
		// The if covers only the try, so the bit is cleared on every path: normal end, exception,
		// or a null msg or obj.
		if(msg != null && msg.obj != null)
		try {
			WorkerThread.processRequest(worker, (HttpManager.QueuedRequest)msg.obj);
		} catch (Exception e) {
			Logger.info("http_result", "Exception! " + e.getMessage());
			synchronized (worker.manager) {
				// For example, worker 2 with busyWorkers 7 (111) computes 7 & ~4, which leaves 3
				// (011).
				worker.manager.busyWorkers &= ~(1<<worker.id);
			}
			return;
		}
		
		HttpManager client = worker.manager;
		synchronized (client) {
			client.busyWorkers &= ~(1<<worker.id);
		}
	}
}
