/*
 * Applies the floating toolbar's layout parameters to the window and moves it toward the left edge
 * (1111) or right edge (1112), running the toolbar's runnables again while the edge distance keeps
 * changing; 1114 shows the toolbar warning. lastOffset remembers the previous distance, so an
 * unchanged value stops the step and resets the record.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

/** 更新悬浮工具条位置的Handler */
final class ToolBarLayoutHandler extends Handler {
	private YYHToolBar toolBar;
	/**
	 * -100000 is a sentinel meaning no previous offset has been recorded.
	 */
	private int lastOffset;
	
	ToolBarLayoutHandler(YYHToolBar toolBar) {
		this.lastOffset = -100000;
		this.toolBar = toolBar;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 如果活动对象还存在
		if (toolBar.mActivity != null) {
			switch (msg.what) {
			case 1111:
				toolBar.windowManager.updateViewLayout(toolBar.toolBarView, toolBar.layoutParams);
				int leftOffset = toolBar.layoutParams.x;
				if (leftOffset != lastOffset) {
					lastOffset = leftOffset;
					// Example: x=50 with lastTouchX=30 runs touchThread; x=20 sets lastTouchX to
					// 19 and runs it; x=-5 is clamped to 0. Calling run() executes the runnable
					// synchronously on this handler's thread.
					if (leftOffset > toolBar.lastTouchX) {
						toolBar.touchThread.run();
					} else if (leftOffset > 1) {
						toolBar.lastTouchX = leftOffset - 1;
						toolBar.touchThread.run();
					} else if (leftOffset < 0) {// 移过了范围
						toolBar.layoutParams.x = 0;
						toolBar.windowManager.updateViewLayout(toolBar.toolBarView, toolBar.layoutParams);
					}
					toolBar.isLeft = true;
				} else {
					// 位置没有变化时重置记录
					lastOffset = -100000;
				}
				break;
			case 1112:
				toolBar.windowManager.updateViewLayout(toolBar.toolBarView, toolBar.layoutParams);
				// Gap between the toolbar's right edge and the screen's right edge. Example:
				// display width 1080, toolbar width 100 and x 990 give -10, and the negative
				// branch then moves x to 980 so the edge sits flush.
				int rightOffset = toolBar.windowManager.getDefaultDisplay().getWidth() - toolBar.layoutParams.width - toolBar.layoutParams.x;
				if (rightOffset != lastOffset) {
					lastOffset = rightOffset;
					if (rightOffset > toolBar.lastTouchX) {
						toolBar.animThread.run();
					} else if (rightOffset > 1) {
						toolBar.lastTouchX = rightOffset - 1;
						toolBar.animThread.run();
					} else if (rightOffset < 0) {// 移过了范围
						toolBar.layoutParams.x += rightOffset;
						toolBar.windowManager.updateViewLayout(toolBar.toolBarView, toolBar.layoutParams);
					}
					toolBar.isLeft = false;
				} else {// 位置没有变化时重置记录
					lastOffset = -100000;
				}
				break;
			case 1114:
				toolBar.setWarning();
				break;
			}
		}
		
		super.handleMessage(msg);
	}
}
