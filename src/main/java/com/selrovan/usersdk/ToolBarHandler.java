/*
 * Runs the tool bar's snap-to-edge animation one step per message. The move tasks shift
 * layoutParams.x by snapStep and post 1111 (left edge) or 1112 (right edge), and each message
 * applies the layout, then runs another step unless a drag is in progress. Message 1113 toggles
 * expansion. unsetValue holds the last measured distance, so a repeat of the same distance ends
 * the loop.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

/**
 * 隐藏工具条功能维护的内部Handler
 * 
 */
final class ToolBarHandler extends Handler {

	private YYHToolBar toolBar;        // 工具条引用

	ToolBarHandler(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	// Handler 消息框接收
	@Override
	public void handleMessage(Message msg) {
		if (this.toolBar.activity != null) {
			switch (msg.what) {
			// 缩回到左屏
			case 1111:
				this.toolBar.windowManager.updateViewLayout(
						this.toolBar.rootView, this.toolBar.layoutParams);
				// An unchanged x means the last step made no progress, so the loop stops and
				// unsetValue is reset to -100000 for the next run.
				if (this.toolBar.layoutParams.x == this.toolBar.unsetValue) {
					this.toolBar.unsetValue = -100000;
				} else {
					this.toolBar.unsetValue = this.toolBar.layoutParams.x;
					// At 21 or more the same snapStep repeats. From 12 to 20, snapStep becomes x
					// minus 11, so the next step lands on 11 (x 15 gives step 4, then x 11). 10
					// and 11 are left alone, and anything below 10 is set to 10.
					if (this.toolBar.layoutParams.x >= 21 && !this.toolBar.dragging) {
						this.toolBar.hideThread.run();
					} else if (this.toolBar.layoutParams.x > 11 && !this.toolBar.dragging) {
						this.toolBar.snapStep = this.toolBar.layoutParams.x - 1
								- 10;
						this.toolBar.hideThread.run();
					} else if (this.toolBar.layoutParams.x < 10
							&& !this.toolBar.dragging) {
						this.toolBar.layoutParams.x = 10;
						this.toolBar.windowManager.updateViewLayout(
								this.toolBar.rootView, this.toolBar.layoutParams);

					}
				}
				break;
			// 缩回到右屏
			case 1112:
				this.toolBar.windowManager.updateViewLayout(
						this.toolBar.rootView, this.toolBar.layoutParams);
				// moveRange is the gap from the bar's right edge to the screen's right edge; for
				// example, width 720, bar width 100 and x 600 give 20.
				int moveRange = this.toolBar.windowManager
						.getDefaultDisplay().getWidth()
						- this.toolBar.layoutParams.width
						- this.toolBar.layoutParams.x;
				if (moveRange == this.toolBar.unsetValue) {
					this.toolBar.unsetValue = -100000;
				} else {
					this.toolBar.unsetValue = moveRange;
					// Same thresholds as the left case; a gap under 10, including a negative one,
					// shifts x by moveRange minus 10, so the gap becomes exactly 10.
					if (moveRange >= 21 && !this.toolBar.dragging) {
						this.toolBar.animThread.run();
					} else if (moveRange > 11 && !this.toolBar.dragging) {
						this.toolBar.snapStep = moveRange - 1
								- 10;
						this.toolBar.animThread.run();
					} else if (moveRange < 10
							&& !this.toolBar.dragging) {
						this.toolBar.layoutParams.x += moveRange
								- 10;
						this.toolBar.windowManager.updateViewLayout(
								this.toolBar.rootView, this.toolBar.layoutParams);
					}
				}
				break;
			// 切换展开或者缩回
			case 1113:
				this.toolBar.toggleExpand();
				break;
			}

		}
		super.handleMessage(msg);
	}

}
