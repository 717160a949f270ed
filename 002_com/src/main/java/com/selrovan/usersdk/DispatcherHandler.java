/*
 * Hands each queued request to one of six worker handlers, tracking which workers are occupied in
 * HttpManager.busyWorkers with one bit per worker; RequestResultHandler clears a worker's bit once
 * its request is done.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatcherHandler extends Handler {
    private RequestDispatcherThread dispatcher;

    DispatcherHandler(final RequestDispatcherThread dispatcher,
            final Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(final Message msg) {
        RequestDispatcherThread dispatcher = this.dispatcher;
        // 63 has bits 0 to 5 all set. A fresh Message is built because msg is still being
        // delivered and cannot be sent again; only obj is carried over.
        if (dispatcher.httpManager.busyWorkers == 63) {
            // 6 个工作线程都在忙，1 秒后重新分发
            Message m = Message.obtain();
            m.obj = msg.obj;
            dispatcher.httpManager.dispatchHandler.sendMessageDelayed(m, 1000L);
        } else {
            // 找到第一个空闲的工作线程并标记为忙
            int k = -1;
            for (int bit = 0; bit < 6; bit++) {
                // Example: busyWorkers 5 (binary 101) leaves bit 1 clear, so k is 1 and the mask
                // becomes 7 (binary 111).
                if ((dispatcher.httpManager.busyWorkers & 1 << bit) == 0) {
                    k = bit;
                    break;
                }
            }
            HttpManager m = dispatcher.httpManager;
            m.busyWorkers = m.busyWorkers | 1 << k;
            Message m_ = Message.obtain();
            m_.obj = msg.obj;
            dispatcher.httpManager.workerHandlers[k].sendMessage(m_);
        }
    }
}
