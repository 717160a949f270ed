package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * <p>
 * 用于接受请求指令，并把请求发送给空闲的 worker
 * </p>
 */
final class DispatcherHandler extends Handler {

	/**
	 * 创建此对象的 DispatcherThread 对象
	 */
	private DispatcherThread dispatcher;

	/**
	 * 构建一个名为 dispatcher 的消息处理器
	 * 
	 * @param dt
	 *            创建此对象的 DispatcherThread 对象
	 * @param looper
	 *            looper，来自于 DispatcherThread
	 */
	DispatcherHandler(DispatcherThread dt, Looper looper) {
		super(looper);

		// 绑定指定的 DispatcherThread
		dispatcher = dt;
	}

	/**
	 * 用于处理 Dispatcher Handler 接收到的消息，dispatcher 会发送指令指向指定的 worker
	 * 
	 * @param msg
	 *            数据对象是 HttpManager.QueuedRequest 类型的 Handler Message 对象
	 */
	@Override
	public final void handleMessage(Message msg) {
		// 判断是否所有 workers 都处于 busy 状态, - dispatcher 需要等到有 idle worker，然后才能继续
		if (dispatcher.manager.busyMask == 63) {
			//复制消息，即继承 QueuedRequest 相关信息，1 秒后重新分发
			Message wmsg = Message.obtain();
			wmsg.obj = msg.obj;						
			dispatcher.manager.mHandler.sendMessageDelayed(wmsg, 1000);			
		} else {
			// 寻找第一个 idle worker
			int target = -1;
			for (int i = 0; i < 6; i++) {
				if ((dispatcher.manager.busyMask & (1 << i)) == 0) {
					target = i;
					break;
				}
			}						
			// 将 busy mask 的相应位设为 1，标识对应的worker处于 busy 状态
			synchronized (dispatcher.manager) {
				dispatcher.manager.busyMask |= (1 << target);
			}
					
			Message wmsg = Message.obtain();
			wmsg.obj = msg.obj;			
			// 发送消息的副本给指定的 worker (id = target)
			dispatcher.manager.workers[target].sendMessage(wmsg);
		}
	}
}
