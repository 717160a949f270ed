/*
 * Runs on the dispatcher thread and hands each request to one of six workers, tracked as bits in
 * the manager's busyWorkers mask; when all are busy it reposts the request through the manager's
 * mHandler after one second.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatcherHandler extends Handler {
    private DispatcherThread dispatcher;

    DispatcherHandler(DispatcherThread dispatcherThread, Looper looper) {
		super(looper);
		this.dispatcher = dispatcherThread;
	}

    @Override
    public final void handleMessage(Message msg) {
        // Hand the request to the first free worker, or retry later when all six are busy
        if ((this.dispatcher.manager).busyWorkers != 63) {
            int i=-1;
            for (int j = 0; j < 6; j++) {
                // The lowest clear bit wins: with busyWorkers 0b000101, i is 1 and the mask
                // becomes 0b000111.
                if (((this.dispatcher.manager).busyWorkers & (1 << j)) == 0) {
                     i=j;
                     break;
                }
            }
            synchronized (this.dispatcher.manager) {
                this.dispatcher.manager.busyWorkers |= (1 << i);
            }
            // A fresh Message carries obj because the Looper recycles the incoming one once
            // handleMessage returns.
            Message current = Message.obtain();
            current.obj = msg.obj;

            (this.dispatcher.manager.workers[i]).sendMessage(current);
        } else {
            Message current = Message.obtain();
            current.obj = msg.obj;
            dispatcher.manager.mHandler.sendMessageDelayed(current, 1000);
        }
    }
}
