/*
 * Moves the toolbar right by snapStep, then signals the toolbar handler with message 1112.
 */
package com.selrovan.usersdk;

/** 自动滑动线程：右 */
final class ToolBarSlideRightRunnable implements Runnable {
	private YYHToolBar toolBar;

	ToolBarSlideRightRunnable(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void run() {
		toolBar.layoutParams.x = toolBar.layoutParams.x + toolBar.snapStep;
		toolBar.handler.sendEmptyMessage(1112);
	}
}
