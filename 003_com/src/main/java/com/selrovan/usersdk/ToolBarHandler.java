/*
 * Applies the floating toolbar's pending layout changes on the handler's thread. Messages 1111 and
 * 1112 push the current layoutParams to the window manager for rootView, and 1113 toggles the
 * expanded state. Every message is dropped while the toolbar has no activity.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

final class ToolBarHandler extends Handler {

    final YYHToolBar toolBar;

    ToolBarHandler(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void handleMessage(Message msg) {
        if (toolBar.activity != null) {
            switch (msg.what) {
            case 1111:
                toolBar.windowManager.updateViewLayout(toolBar.rootView,
                        toolBar.layoutParams);
                // Another step is run only while x is still positive and no drag is in progress.
                // run() is called directly, so the step executes here on this thread.
                if (toolBar.layoutParams.x > 0 && !toolBar.moved) {
                    toolBar.workerThread.run();
                }
                break;
            case 1112:
                toolBar.windowManager.updateViewLayout(toolBar.rootView,
                        toolBar.layoutParams);
                // The gap to the right edge is display width minus view width minus x. For
                // example, 1080 − 100 − 950 = 30, which is still positive, so another step runs.
                if (toolBar.windowManager.getDefaultDisplay().getWidth()
                        - toolBar.layoutParams.width - toolBar.layoutParams.x > 0
                        && !toolBar.moved) {
                    toolBar.pollingThread.run();
                }
                break;
            case 1113:
                toolBar.toggleExpand();
                break;
            default:
                break;
            }
        }
        super.handleMessage(msg);
    }
}
