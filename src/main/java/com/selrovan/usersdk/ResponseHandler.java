package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResponseHandler extends Handler {
    private WorkerThread queue;

    /**
     * The worker's id selects which busy bit this handler releases.
     */
    ResponseHandler(WorkerThread worker, Looper looper) {
        super(looper);
        this.queue = worker;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null message or payload skips processing but still frees the worker.
        if (msg != null && msg.obj != null) {
            try {
                WorkerThread.processRequest(this.queue, (HttpManager.QueuedRequest) msg.obj);
            } catch (Exception e) {
                Log.d("http_result", "Exception! " + e.getMessage());
                queue.manager.busyWorkers &= (1 << queue.id) ^ -1;
                return;
            }
        }
        HttpManager httpManager = queue.manager;
        // (1 << id) ^ -1 equals ~(1 << id); for id 2, 0b000111 becomes 0b000011.
        httpManager.busyWorkers &= (1 << queue.id) ^ -1;
    }
}
