/*
 * Handles touches on the floating toolbar. It tells a tap, which toggles expansion, apart from a
 * drag, which moves the view with the finger. On release after a drag it picks the nearer screen
 * side and starts a step toward it. State is shared through the toolBar's fields: downX and downY,
 * moved, hotFlag, dragState and layoutParams.
 */
package com.selrovan.usersdk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ToolBarTouchListener implements OnTouchListener {

    final YYHToolBar toolBar;

    ToolBarTouchListener(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The press point is saved so ACTION_UP can measure how far the finger travelled.
            toolBar.downX = toolBar.lastX = (int) event.getRawX();
            toolBar.downY = toolBar.lastY = (int) event.getRawY();
            toolBar.moved = true;
            toolBar.updateBackground();
            // hotFlag counts move events since the press. It is reset here so each gesture starts
            // from zero.
            toolBar.hotFlag = 0;
            break;
        case MotionEvent.ACTION_UP:
            toolBar.resetBackground();
            toolBar.moved = false;
            // It counts as a tap only if every offset is within 10 px and there were at most 5
            // move events. Anything else is treated as the end of a drag.
            if (Math.abs(toolBar.downX - toolBar.lastX) <= 10
                    && Math.abs(toolBar.downX - event.getRawX()) <= 10
                    && Math.abs(toolBar.downY - toolBar.lastY) <= 10
                    && Math.abs(toolBar.downY - event.getRawY()) <= 10
                    && toolBar.hotFlag <= 5) {
                toolBar.toggleExpand();
            } else {
                // Compares the view's centre with the screen's centre. For example, on a 1080-wide
                // screen with x=400 and width=100, the centre is 450, which is at most 540, so the
                // view heads left.
                if (toolBar.layoutParams.x + toolBar.layoutParams.width / 2 <= toolBar.windowManager
                        .getDefaultDisplay().getWidth() / 2) {
                    // dragState is one tenth of the distance to the edge, with a floor of 1. For
                    // example, x=95 gives 9, and x=5 gives 0, which becomes 1.
                    toolBar.dragState = toolBar.layoutParams.x / 10;
                    if (toolBar.dragState <= 0) {
                        toolBar.dragState = 1;
                    }
                    toolBar.workerThread.run();

                } else {
                    toolBar.dragState = (toolBar.windowManager
                            .getDefaultDisplay().getWidth()
                            - toolBar.layoutParams.x - toolBar.layoutParams.width) / 10;
                    if (toolBar.dragState <= 0) {
                        toolBar.dragState = 1;
                    }
                    toolBar.pollingThread.run();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging begins only after 5 move events and only while the toolbar is collapsed, so
            // small jitters during a tap do not move it.
            if (!toolBar.expanded && toolBar.hotFlag >= 5) {
                int stateHeight;
                Rect frame = new Rect();
                toolBar.activity.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(frame);
                // frame.top is the height taken above the visible area. It is subtracted so y is
                // measured in window coordinates.
                stateHeight = frame.top;
                int width = toolBar.windowManager.getDefaultDisplay().getWidth();
                // offset is the part of the screen to the right of the visible frame. The x value
                // centres the view under the finger: rawX=300, width=100, offset=0 gives x=250.
                int offset = width - frame.right;
                toolBar.layoutParams.x = (int) event.getRawX()
                        - toolBar.layoutParams.width / 2 - offset;
                toolBar.layoutParams.y = (int) event.getRawY() - stateHeight
                        - toolBar.layoutParams.height / 2;
                toolBar.windowManager.updateViewLayout(toolBar.rootView,
                        toolBar.layoutParams);
                toolBar.moved = true;
            }
            toolBar.hotFlag++;
            break;
        default:
            break;
        }
        // Returning true consumes every event, so the view receives no separate click events.
        return true;
    }
}
