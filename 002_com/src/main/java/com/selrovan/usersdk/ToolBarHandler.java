/*
 * Drives the floating toolbar's docking and menu, and acts only while toolBar.activity is
 * non-null. Messages 1111 and 1112 push the layout to the window and measure the bar's distance
 * from the left or right screen edge. While that distance keeps changing, they run dockThread or
 * moveThread. anchorX holds the previous distance, touchSlop the threshold it is compared with,
 * and isLeftSide the side last handled. Message 1113 toggles the menu and 1114 calls
 * YYHToolBar.restoreDock.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

final class ToolBarHandler extends Handler
{
    private YYHToolBar toolBar;

    ToolBarHandler(YYHToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (this.toolBar.activity != null)
        {
            switch (message.what)
            {
            case 1111:
            {
                this.toolBar.windowManager.updateViewLayout(this.toolBar.rootView, this.toolBar.layoutParams);
                int x = this.toolBar.layoutParams.x;
                // A distance equal to the previous one means the bar has not moved, so the run
                // stops. anchorX is reset to -100000 so that the next message will not match it.
                if (x == this.toolBar.anchorX)
                {
                    this.toolBar.anchorX = -100000;
                    break;
                }
                this.toolBar.anchorX = x;
                if ((x > this.toolBar.touchSlop) && (!this.toolBar.isPressed))
                {
                    this.toolBar.dockThread.run();
                }
                else if ((x > 1) && (!this.toolBar.isPressed))
                {
                    this.toolBar.touchSlop = (x - 1);
                    this.toolBar.dockThread.run();
                }
                else if ((x < 0) && (!this.toolBar.isPressed))
                {
                    // A negative x means the bar sticks out past the left edge, so it is snapped
                    // back to 0.
                    this.toolBar.layoutParams.x = 0;
                    this.toolBar.windowManager.updateViewLayout(this.toolBar.rootView, this.toolBar.layoutParams);
                }
                this.toolBar.isLeftSide = true;
                break;
            }
            case 1112:
            {
                this.toolBar.windowManager.updateViewLayout(this.toolBar.rootView, this.toolBar.layoutParams);
                // distance between the bar's right edge and the screen's right edge
                int rightGap = this.toolBar.windowManager.getDefaultDisplay().getWidth() - this.toolBar.layoutParams.width - this.toolBar.layoutParams.x;
                // For example, a 1080-pixel display with bar width 100 and x 950 gives a rightGap
                // of 30.
                if (rightGap == this.toolBar.anchorX)
                {
                    this.toolBar.anchorX = -100000;
                    break;
                }
                this.toolBar.anchorX = rightGap;
                if ((rightGap > this.toolBar.touchSlop) && (!this.toolBar.isPressed))
                {
                    this.toolBar.moveThread.run();
                }
                else if ((rightGap > 1) && (!this.toolBar.isPressed))
                {
                    this.toolBar.touchSlop = (rightGap - 1);
                    this.toolBar.moveThread.run();
                }
                else if ((rightGap < 0) && (!this.toolBar.isPressed))
                {
                    // Adding a negative gap to x moves the bar left by the overhang. With rightGap
                    // -20 and x 1000, x becomes 980 and the gap becomes 0.
                    this.toolBar.layoutParams.x = rightGap + this.toolBar.layoutParams.x;
                    this.toolBar.windowManager.updateViewLayout(this.toolBar.rootView, this.toolBar.layoutParams);
                }
                this.toolBar.isLeftSide = false;
                break;
            }
            case 1113:
                this.toolBar.toggleMenu();
                break;
            case 1114:
                YYHToolBar.restoreDock(this.toolBar);
                break;
            default:
                break;
            }
        }
        super.handleMessage(message);
    }
}
