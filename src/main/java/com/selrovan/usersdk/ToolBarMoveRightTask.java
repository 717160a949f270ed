/*
 * Makes one snap step toward the right edge: it adds snapStep to x and posts 1112 so the handler
 * applies the move and continues.
 */
package com.selrovan.usersdk;

/**
 * 向右移动工具条时候的线程
 * 
 */
final class ToolBarMoveRightTask implements Runnable {

	private YYHToolBar toolBar;

	ToolBarMoveRightTask(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void run() {
		this.toolBar.layoutParams.x += this.toolBar.snapStep;
		this.toolBar.handler.sendEmptyMessage(1112);
	}

}
