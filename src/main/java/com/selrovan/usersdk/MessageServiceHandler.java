/*
 * Holds the service only through a weak reference, so queued messages do not keep it alive.
 * Messages that arrive after collection are dropped; the rest go to the service's handleMessage.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 将消息转交给仍存活的YYHMessageService处理 */
final class MessageServiceHandler extends Handler {
	private WeakReference serviceRef;
	
	MessageServiceHandler(YYHMessageService service) {
		serviceRef = new WeakReference(service);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		YYHMessageService service = (YYHMessageService) serviceRef.get();
		if (service != null) {
			service.handleMessage(msg);
		}
	}
}
