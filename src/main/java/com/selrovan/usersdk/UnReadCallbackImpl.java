/*
 * When a message fragment reports an unread change, refreshes the account center's unread count
 * and broadcasts the ACTION_READED intent.
 */
package com.selrovan.usersdk;

import android.content.Intent;

/**
 * 用户消息回调实现
 *
 */
final class UnReadCallbackImpl implements YYHAccountMsgFragment.OnUnReadCallback {
	
	private YYHAccountCenterActivity activity;
	
	UnReadCallbackImpl(YYHAccountCenterActivity activity) {
		this.activity = activity;
	}

	public void onUnReadCallback() {
		activity.updateMsgUnread();
		
		Intent intent = new Intent("com.selrovan.usersdk.ACTION_READED");
		activity.sendBroadcast(intent);
	}
	
}
