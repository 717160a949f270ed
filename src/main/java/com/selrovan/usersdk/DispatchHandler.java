/*
 * Runs on the dispatcher thread and hands each request to the lowest-numbered idle HttpManager
 * worker, read from the busyWorkers bitmask (bit i set means worker i is busy).
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 分发请求的Handler<br>
 * 有空闲的工作线程则交给它，否则1秒后再试
 */
final class DispatchHandler extends Handler{
	final DispatchThread dispatcher;
	
	DispatchHandler(DispatchThread dispatcher, Looper looper) {
		super(looper);
		this.dispatcher = dispatcher;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		HttpManager client = dispatcher.client;
		// 63 is binary 111111, with all six bits set. For example, busyWorkers 5 (101) picks
		// worker 1 and becomes 7 (111).
		if(client.busyWorkers != 63){
			int id = -1;
			for(int i=0;i<6;++i){
				if((client.busyWorkers & (1 << i)) == 0){
					id = i;
					break;
				}
			}
			synchronized (client) {
				client.busyWorkers |= 1 << id;
			}
			// A new Message is needed because the Looper recycles msg after handleMessage returns.
			Message sendMsg = Message.obtain();
			sendMsg.obj = msg.obj;
			client.workers[id].sendMessage(sendMsg);
		}else{
			Message sendMsg = Message.obtain();
			sendMsg.obj = msg.obj;
			client.mHandler.sendMessageDelayed(sendMsg, 1000L);
		}
	}
}
