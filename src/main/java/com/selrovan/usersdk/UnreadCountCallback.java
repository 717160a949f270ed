/*
 * Stores the unread message count on the toolbar and shows its hot image when the count is
 * positive.
 */
package com.selrovan.usersdk;

import android.view.View;

final class UnreadCountCallback implements CountCallback {

    final YYHToolBar toolBar;

    UnreadCountCallback(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void doWhenSuccess(int msgCount, String status) {
        toolBar.badgeCount = msgCount;
        // A zero count leaves the image as it is, and a null image is skipped.
        if (toolBar.badgeCount > 0 && toolBar.hotImage != null) {
            toolBar.hotImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void doWhenFailed() {
    }

}
