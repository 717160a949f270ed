/*
 * Makes one snap step toward the left edge: it subtracts snapStep from x and posts 1111 so the
 * handler applies the move and decides on the next step.
 */
package com.selrovan.usersdk;

/**
 * 向左移动工具条时候的线程
 * 
 */
final class ToolBarMoveLeftTask implements Runnable{

	private YYHToolBar toolBar;
	
	ToolBarMoveLeftTask(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public void run() {
		this.toolBar.layoutParams.x -= this.toolBar.snapStep;
		this.toolBar.handler.sendEmptyMessage(1111);
	}

}
