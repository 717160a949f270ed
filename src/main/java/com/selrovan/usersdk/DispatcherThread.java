/*
 * Named looper thread that gives DispatcherHandler its HttpManager, whose busyWorkers and workers
 * it reads.
 */
package com.selrovan.usersdk;

import android.os.HandlerThread;

final class DispatcherThread extends HandlerThread {
    final HttpManager manager;

    public DispatcherThread(HttpManager manager) {
        super("dispatcher");
        this.manager = manager;
    }
}
