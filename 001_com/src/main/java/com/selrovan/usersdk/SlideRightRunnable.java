/*
 * Shifts the toolbar's window x right by one lastTouchX step, then sends message 1112 to
 * hideHandler.
 */
package com.selrovan.usersdk;

final class SlideRightRunnable implements Runnable {
	private YYHToolBar toolBar;

	SlideRightRunnable(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void run() {
		this.toolBar.layoutParams.x += this.toolBar.lastTouchX;
		this.toolBar.hideHandler.sendEmptyMessage(1112);
	}
}
