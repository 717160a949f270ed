/*
 * Shifts the toolbar's window x left by one lastTouchX step, then sends message 1111 to
 * hideHandler.
 */
package com.selrovan.usersdk;

final class SlideLeftRunnable implements Runnable {
	private YYHToolBar toolBar;

	SlideLeftRunnable(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void run() {
		this.toolBar.layoutParams.x -= this.toolBar.lastTouchX;
		this.toolBar.hideHandler.sendEmptyMessage(1111);
	}
}
