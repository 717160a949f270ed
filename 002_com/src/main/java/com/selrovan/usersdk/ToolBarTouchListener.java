/*
 * Drives the floating toolbar's touch gestures. Down records the start point and resets dockX,
 * which then counts move events. Up either treats the gesture as a tap and toggles the menu, or
 * after a drag sends the bar toward the nearer screen side. Move drags the bar under the finger
 * once five moves have been counted. The dragging state lives on the YYHToolBar fields, which this
 * listener reads and writes.
 */
package com.selrovan.usersdk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ToolBarTouchListener implements OnTouchListener {
	private YYHToolBar toolBar;

	ToolBarTouchListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 摁下
			// Raw screen coordinates are used because the bar moves its own window, so
			// view-relative values would shift under the finger.
			toolBar.lastX = toolBar.lastRawX = (int) event.getRawX();
			toolBar.lastY = toolBar.lastRawY = (int) event.getRawY();
			toolBar.isPressed = true;
			toolBar.ballLayout.setBackgroundResource(Res.getResourceId("drawable",
					"yyh_button_0_1_0"));
			// Reset so the move count and tap test start fresh for each gesture.
			toolBar.dockX = 0;
			break;
		case MotionEvent.ACTION_UP: // 抬起
			toolBar.isPressed = false;
			toolBar.ballLayout.setBackgroundResource(Res.getResourceId("drawable",
					"yyh_button_0_0_0"));
			// A tap means the recorded and release positions all lie within 10 px of each other
			// and at most 5 move events were counted.
			if (Math.abs(toolBar.lastRawX - toolBar.lastX) <= 10
					&& Math.abs(toolBar.lastRawX - event.getRawX()) <= 10
					&& Math.abs(toolBar.lastRawY - toolBar.lastY) <= 10
					&& Math.abs(toolBar.lastRawY - event.getRawY()) <= 10 && toolBar.dockX <= 5) {
				if (toolBar.isSmall) {
					YYHToolBar.stopThreads(toolBar);
				} else {
					YYHToolBar.stopThreads(toolBar);
					toolBar.toggleMenu();
				}
			} else {
				if (!toolBar.isExpanded) {
					YYHToolBar.stopThreads(toolBar);
					// The bar's centre decides the side: with x=300, width=60 and a 1080-wide
					// display, 330 ≤ 540, so it goes left.
					if (toolBar.layoutParams.x + toolBar.layoutParams.width / 2 <= toolBar.windowManager
							.getDefaultDisplay().getWidth() / 2) {
						// The step is a tenth of the remaining gap, at least 1, so the bar covers
						// the gap in about ten steps; x=300 gives 30.
						toolBar.touchSlop = toolBar.layoutParams.x / 10;
						if (toolBar.touchSlop <= 0)
							toolBar.touchSlop = 1;
						// run() is called directly, so it executes on the touch thread rather than
						// starting a new thread.
						toolBar.dockThread.run();
					} else {
						toolBar.touchSlop = (toolBar.windowManager.getDefaultDisplay().getWidth()
								- toolBar.layoutParams.x - toolBar.layoutParams.width) / 10;
						if (toolBar.touchSlop <= 0)
							toolBar.touchSlop = 1;
						toolBar.moveThread.run();
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			if (toolBar.isSmall) {
				YYHToolBar.stopThreads(toolBar);
			} else {
				// Dragging starts only after five moves, which keeps small jitter from counting as
				// a drag.
				if (toolBar.isExpanded == false && toolBar.dockX >= 5) {
					Rect rect = new Rect();
					toolBar.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
					// Width cut off on the right of the visible frame, subtracted so the bar stays
					// under the finger.
					int xOffset = toolBar.windowManager.getDefaultDisplay().getWidth() - rect.right;
					// Centres the bar on the finger: rawX 500, width 60 and no offset give x=470.
					toolBar.layoutParams.x = (int) event.getRawX() - toolBar.layoutParams.width / 2
							- xOffset;
					toolBar.layoutParams.y = (int) event.getRawY() - rect.top
							- toolBar.layoutParams.height / 2;
					toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams);
					toolBar.isPressed = true;
				}
				toolBar.dockX = toolBar.dockX + 1;
			}
			break;
		default:
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;
	}
}
