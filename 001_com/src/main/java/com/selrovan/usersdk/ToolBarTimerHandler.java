/*
 * Counts seconds of toolbar movement. Each 1101 message received while isMoving is set increments
 * moveState and reposts 1101 one second later through the toolbar's mHandler. When moveState
 * reaches 10, isMoving is cleared, and message 1000 stops moving and resets the count to 0.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

/** 工具条移动状态的计时Handler，每秒累加一次计数 */
final class ToolBarTimerHandler extends Handler {
	private YYHToolBar toolBar;
	
	ToolBarTimerHandler(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 如果活动对象还存在
		if (toolBar.mActivity != null) {
			switch (msg.what) {
			case 1101:
				// A tick that arrives while isMoving is false ends the chain without reposting,
				// and values above 10 are ignored.
				if (toolBar.moveState >= 0 && toolBar.moveState < 10) {
					if (toolBar.isMoving) {
						toolBar.moveState ++;
						toolBar.mHandler.sendEmptyMessageDelayed(1101, 1000);
					}
				} else if (toolBar.moveState == 10) {
					toolBar.isMoving = false;
				}
				break;
			case 1000:
				toolBar.isMoving = false;
				toolBar.moveState = 0;
				break;
			}
		}
	}
}
