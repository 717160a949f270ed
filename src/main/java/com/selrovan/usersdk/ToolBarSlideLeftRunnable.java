/*
 * Moves the toolbar left by snapStep, then signals the toolbar handler with message 1111.
 */
package com.selrovan.usersdk;

final class ToolBarSlideLeftRunnable implements Runnable {
	private YYHToolBar toolBar;

	ToolBarSlideLeftRunnable(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void run() {
		toolBar.layoutParams.x = toolBar.layoutParams.x - toolBar.snapStep;
		// The message carries only its code, so the handler must read the new x from layoutParams.
		toolBar.handler.sendEmptyMessage(1111);
	}
}
