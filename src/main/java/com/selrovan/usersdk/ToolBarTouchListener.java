/*
 * Moves the floating tool bar by touch. A press records the start point and calls markUnread.
 * After five move events, an unfolded bar follows the finger centred under it. A release either
 * toggles expansion for a tap or sets snapStep and starts the snap toward the screen half holding
 * the bar's centre. It writes shared tool bar fields that ToolBarHandler and the move tasks read.
 */
package com.selrovan.usersdk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 工具条触控监听的事件
 */
final class ToolBarTouchListener implements OnTouchListener {

	private YYHToolBar toolBar;

	ToolBarTouchListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Start and last positions are equal at the press, and moveCount counts move events since
			// then.
			this.toolBar.touchLastX = this.toolBar.touchStartX = (int) event.getRawX();
			this.toolBar.touchLastY = this.toolBar.touchStartY = (int) event.getRawY();
			this.toolBar.dragging = true;
			this.toolBar.markUnread();
			this.toolBar.moveCount = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			// The first five move events are ignored so a tap's jitter does not move the bar; a
			// folded bar never follows the finger.
			if (!this.toolBar.folded && this.toolBar.moveCount >= 5) {
				Rect rect = new Rect();
				this.toolBar.activity.getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(rect);
				// dx, the visible frame's right edge minus the display width, corrects x for any
				// offset between the two; rect.top is taken off y so the top inset does not push
				// the bar down.
				int dx = rect.right
						- this.toolBar.windowManager.getDefaultDisplay()
								.getWidth();
				this.toolBar.layoutParams.x = (int) event.getRawX()
						- this.toolBar.layoutParams.width / 2 + dx;
				this.toolBar.layoutParams.y = (int) event.getRawY()
						- rect.top - this.toolBar.layoutParams.height / 2;
				this.toolBar.windowManager.updateViewLayout(
						this.toolBar.rootView, this.toolBar.layoutParams);
				this.toolBar.dragging = true;
			}
			this.toolBar.moveCount++;
			break;

		case MotionEvent.ACTION_UP:
			this.toolBar.clearUnread();
			// dragging is cleared before the snap starts because ToolBarHandler stops stepping
			// while it is true.
			this.toolBar.dragging = false;
			// 几乎没有移动时视为点击
			if (Math.abs(this.toolBar.touchLastX - this.toolBar.touchStartX) <= 10
					&& Math.abs(this.toolBar.touchLastX - event.getRawX()) <= 10
					&& Math.abs(this.toolBar.touchLastY - this.toolBar.touchStartY) <= 10
					&& Math.abs(this.toolBar.touchLastY - event.getRawY()) <= 10
					&& this.toolBar.moveCount <= 5) {
				// Treated as a tap: at most five moves, and within 10 pixels of the last touch
				// point on both axes.
				this.toolBar.toggleExpand();

			} else if (this.toolBar.layoutParams.x
					+ this.toolBar.layoutParams.width / 2 <= this.toolBar.windowManager
					.getDefaultDisplay().getWidth() / 2) {
				// Bar centre on the left half: snapStep is a tenth of the distance to x 10, at
				// least 1; x 210 gives 20, about ten steps.
				this.toolBar.snapStep = (this.toolBar.layoutParams.x - 10) / 10;
				if (this.toolBar.snapStep <= 0) {
					this.toolBar.snapStep = 1;
				}
				// run() is called directly; it shifts x once and posts 1111, and ToolBarHandler
				// continues from there.
				this.toolBar.hideThread.run();
			} else {
				// Right half: snapStep is a tenth of the gap to a 10 pixel right margin; width
				// 720, bar 100 and x 400 give (720-10-400-100)/10 = 21.
				this.toolBar.snapStep = (this.toolBar.windowManager
						.getDefaultDisplay().getWidth() - 10 - this.toolBar.layoutParams.x - this.toolBar.layoutParams.width) / 10;
				if (this.toolBar.snapStep <= 0) {
					this.toolBar.snapStep = 1;
				}
				this.toolBar.animThread.run();
			}
			break;
		}
		// Returning true consumes every event, which keeps the later move and up events arriving
		// after the down.
		return true;
	}

}
