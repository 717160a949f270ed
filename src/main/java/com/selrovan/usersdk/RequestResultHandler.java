/*
 * Runs on a worker's Looper: each queued request goes through WorkerThread.processRequest, and
 * afterwards that worker is marked free again in HttpManager.busyWorkers.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RequestResultHandler extends Handler {
    private WorkerThread worker;

    RequestResultHandler(final WorkerThread worker,
                         final Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public final void handleMessage(final Message msg) {
        try {
            // Messages without an obj are skipped, but the worker is still released through
            // finally, as it is when the catch block returns.
            if ((msg != null) && (msg.obj != null)) {
                WorkerThread.processRequest(worker, (HttpManager.QueuedRequest) msg.obj);
            }
        } catch (Exception e) {
            Log.d("http_result", "Exception! " + e.getMessage());
            return;
        } finally {
            // 释放该工作线程的占用标记
            HttpManager manager = this.worker.manager;
            synchronized (manager) {
                // Clears only bit id: with id 2 and busyWorkers 7, 7 & ~4 gives 3. Locking manager
                // guards this read-modify-write.
                manager.busyWorkers &= ~(1 << this.worker.id);
            }
        }
    }
}
