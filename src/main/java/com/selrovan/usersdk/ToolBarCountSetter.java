/*
 * Stores the toolbar badge count and shows the hot image when the count is positive.
 */
package com.selrovan.usersdk;

import android.view.View;

class ToolBarCountSetter {
	final YYHToolBar toolBar;

	public void setCount(int count) {
		toolBar.badgeCount = count;
		// The image is only ever made visible here; a count of zero or less leaves its visibility
		// as it was.
		if (toolBar.badgeCount > 0 && toolBar.hotImage != null) {
			toolBar.hotImage.setVisibility(View.VISIBLE);
		}
	}

	ToolBarCountSetter(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}
}
