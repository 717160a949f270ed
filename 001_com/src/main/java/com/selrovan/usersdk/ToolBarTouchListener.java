/*
 * Turns touches on the floating toolbar into taps, drags and edge snaps, working through shared
 * YYHToolBar fields; here screenWidth counts the move events since the press. The return value is
 * isClick, copied from isSmall on press, except that a release returns true when moveState exceeds
 * 3.
 */
package com.selrovan.usersdk;

import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

final class ToolBarTouchListener implements android.view.View.OnTouchListener {
	private YYHToolBar toolBar;

	ToolBarTouchListener(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		// ACTION_DOWN records the raw press point, shows the pressed background, resets the move
		// count and queues message 1101 one second later.
		case 0:
			this.toolBar.isMoving = true;
			this.toolBar.mHandler.sendEmptyMessageDelayed(1101, 1000L);
			this.toolBar.isClick = this.toolBar.isSmall;
			this.toolBar.touchX = this.toolBar.touchStartX = (int) event
					.getRawX();
			this.toolBar.touchY = this.toolBar.touchStartY = (int) event
					.getRawY();
			this.toolBar.toolBarLayout
					.setBackgroundResource(ResUtils.getDrawable("yyh_button_0_1_0"));
			this.toolBar.screenWidth = 0;
			break;
		case 1:
			this.toolBar.toolBarLayout
					.setBackgroundResource(ResUtils.getDrawable("yyh_button_0_0_0"));
			// A tap means the release lies within 10 px of the press point on each axis and at
			// most 5 move events came in.
			if ((Math.abs(this.toolBar.touchX - this.toolBar.touchStartX) <= 10)
					&& (Math.abs(this.toolBar.touchX - event.getRawX()) <= 10.0F)
					&& (Math.abs(this.toolBar.touchY - this.toolBar.touchStartY) <= 10)
					&& (Math.abs(this.toolBar.touchY - event.getRawY()) <= 10.0F)
					&& (this.toolBar.screenWidth <= 5)) {
				this.toolBar.preShow();
			} else {
				this.toolBar.preShow();
				// Snaps toward the edge nearer the toolbar's centre; the step is a tenth of the
				// gap, at least 1, so a gap of 200 gives 20 and a gap of 5 gives 1.
				if (this.toolBar.layoutParams.x
						+ this.toolBar.layoutParams.width / 2 <= this.toolBar.windowManager
						.getDefaultDisplay().getWidth() / 2) {
					this.toolBar.lastTouchX = (this.toolBar.layoutParams.x / 10);
					if (this.toolBar.lastTouchX <= 0) {
						this.toolBar.lastTouchX = 1;
					}
					this.toolBar.touchThread.run();
				} else {
					this.toolBar.lastTouchX = ((this.toolBar.windowManager
							.getDefaultDisplay().getWidth()
							- this.toolBar.layoutParams.x - this.toolBar.layoutParams.width) / 10);

					if (this.toolBar.lastTouchX <= 0) {
						this.toolBar.lastTouchX = 1;
					}
					this.toolBar.animThread.run();
				}
			}
			int isDraging = this.toolBar.moveState;
			this.toolBar.mHandler.sendEmptyMessageDelayed(1000, 1000L);
			if (isDraging > 3) {
				return true;
			}
			break;
		case 2:
			if (this.toolBar.isSmall) {
				this.toolBar.preShow();
			} else {
				// The count is 0 after the press, so the window follows the finger only from the
				// sixth move event on.
				if (this.toolBar.screenWidth >= 5) {
					Rect r = new Rect();
					this.toolBar.mActivity.getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(r);

					Display display = this.toolBar.windowManager
							.getDefaultDisplay();
					int distanceToRight = display.getWidth() - r.right;

					this.toolBar.layoutParams.x = (int) event.getRawX()
							- this.toolBar.layoutParams.width / 2 - distanceToRight;
					this.toolBar.layoutParams.y = (int) event.getRawY()
							- r.top - this.toolBar.layoutParams.height / 2;
					this.toolBar.windowManager.updateViewLayout(
							this.toolBar.toolBarView, this.toolBar.layoutParams);
				}

				this.toolBar.screenWidth++;
			}
			break;
		}
		return this.toolBar.isClick;
	}

}
