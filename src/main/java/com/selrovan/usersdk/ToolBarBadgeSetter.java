/*
 * Stores a new badge count on the tool bar and shows the bar's hot image when the count is
 * positive.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 设置工具条上面的红点
 * 
 */
final class ToolBarBadgeSetter {
	
	private YYHToolBar toolBar;
	
	ToolBarBadgeSetter (YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}
	
	/**
	 * 设置红点消息
	 * 
	 * @param count 推送信息的条数
	 */
	public void setBadgeCount(int count) {
		this.toolBar.badgeCount = count;
		// A count of zero or less leaves the image as it was, since this method never hides it; a
		// null image is skipped.
		if (this.toolBar.badgeCount > 0 && this.toolBar.hotImage != null) {
			this.toolBar.hotImage.setVisibility(View.VISIBLE);
		}
	}

}
