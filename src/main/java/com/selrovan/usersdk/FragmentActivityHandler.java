/*
 * Holds its activity only through a weak reference, so queued messages do not keep the activity
 * alive. Messages that arrive after it has been collected are dropped; the rest go to
 * dispatchHttpMessage.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 将消息转交给仍存活的YYHFragmentActivity处理 */
final class FragmentActivityHandler extends Handler {
	private WeakReference activityRef;
	
	FragmentActivityHandler(YYHFragmentActivity activity) {
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		YYHFragmentActivity activity = (YYHFragmentActivity) activityRef.get();
		if (activity != null) {
			activity.dispatchHttpMessage(msg);
		}
	}
}
