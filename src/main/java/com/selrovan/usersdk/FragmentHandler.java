/*
 * Holds its fragment only through a weak reference, so queued messages do not keep it alive.
 * Messages that arrive after collection are dropped; the rest go to dispatchHttpMessage.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 将消息转交给仍存活的YYHFragment处理 */
final class FragmentHandler extends Handler {
	private WeakReference fragmentRef;
	
	FragmentHandler(YYHFragment fragment) {
		fragmentRef = new WeakReference(fragment);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		YYHFragment frg = (YYHFragment) fragmentRef.get();
		if (frg != null) {
			frg.dispatchHttpMessage(msg);
		}
	}
}
