/*
 * Background thread whose Looper runs the request dispatch Handler, which it installs on
 * HttpManager as dispatchHandler.
 */
package com.selrovan.usersdk;

import android.os.HandlerThread;

final class RequestDispatcherThread extends HandlerThread {

    HttpManager httpManager;

    public RequestDispatcherThread(final HttpManager manager) {
        super("dispatcher");
        this.httpManager = manager;
    }

    // 在本线程的 Looper 上创建请求分发 Handler
    public final void initHandler() {
        // start() must be called first: getLooper waits for the looper to be ready but returns
        // null if the thread is not alive.
        httpManager.dispatchHandler = new DispatcherHandler(this, getLooper());
    }

}
