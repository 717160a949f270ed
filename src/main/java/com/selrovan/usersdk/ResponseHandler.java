/*
 * Runs on a worker's looper, passes each QueuedRequest to WorkerThread.processRequest, then clears
 * that worker's bit in busyWorkers so the dispatcher can reuse it.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResponseHandler extends Handler {
    private WorkerThread worker;

    ResponseHandler(WorkerThread worker, Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            try {
                WorkerThread.processRequest(this.worker, (HttpManager.QueuedRequest) msg.obj);
            } catch (Exception e) {
                Log.d("http_result", "Exception! " + e.getMessage());
                synchronized (worker.manager) {
                    // (1 << id) ^ -1 equals ~(1 << id); for id 2 only bit 2 is cleared, freeing
                    // the worker after a failure.
                    worker.manager.busyWorkers &= (1 << worker.id) ^ -1;
                }
                return;
            }
        }
        HttpManager httpManager = worker.manager;
        // Also reached for null messages, so the worker is freed either way.
        synchronized (httpManager) {
            httpManager.busyWorkers &= (1 << worker.id) ^ -1;
        }
    }
}
