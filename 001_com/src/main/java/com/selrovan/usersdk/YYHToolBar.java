/*
 * Manages one floating button drawn over an activity through WindowManager. The button can
 * collapse to a small strip against a screen edge and shows an unread-message dot. getInstance
 * hides any previous instance and builds a new one. show attaches the view and registers a
 * receiver for the new-message and read broadcasts, and hide undoes both. shrink and expand switch
 * the window and its inner layout between the two sizes. expand also restarts the five-second
 * delayed message 1114 on hideHandler, which the constructor sends as well.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class YYHToolBar {

    /**
     * These are start positions. The constructor sets position to MID_LEFT just before its switch,
     * so only that branch runs.
     */
    public static final int YYH_TOOLBAR_TOP_LEFT = 0;
    public static final int YYH_TOOLBAR_TOP_RIGHT = 1;
    public static final int YYH_TOOLBAR_MID_LEFT = 2;
    public static final int YYH_TOOLBAR_MID_RIGHT = 3;
    public static final int YYH_TOOLBAR_BOT_LEFT = 4;
    public static final int YYH_TOOLBAR_BOT_RIGHT = 5;

    Activity mActivity;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View toolBarView;
    View messageView;
    RelativeLayout toolBarLayout;
    int touchX;
    int touchY;
    int touchStartX;
    int touchStartY;
    boolean isClick;
    /**
     * Records which screen edge the button sits on; shrink uses it to choose the strip's x and
     * background.
     */
    boolean isLeft = true;
    boolean isSmall = false;
    int screenWidth;
    int moveState = 0;
    boolean isMoving = false;

    /**
     * Holds the last instance created; getInstance replaces it on every call.
     */
    private static YYHToolBar instance;

    Handler mHandler = new ToolBarTimerHandler(this);
    Handler hideHandler = new ToolBarLayoutHandler(this);


    Thread touchThread = new Thread(new SlideLeftRunnable(this));

    Thread animThread = new Thread(new SlideRightRunnable(this));

    /**
     * These static pixel sizes are shared by every instance. Each constructor overwrites the
     * starting values with dpToPx of 44x44 for the full button and 12x30 for the strip.
     */
    static int bigWidth = 88;
    static int bigHeight = 88;
    static int smallWidth = 30;
    static int smallHeight = 60;
    int lastTouchX;
    private ToolBarReceiver messageReceiver;
    private int position = 0;
    /**
     * Drives the unread dot. shrink and expand make messageView visible when this is true and GONE
     * otherwise.
     */
    boolean hasUnread = false;


    private YYHToolBar(Activity activity) {
        mActivity = activity;
        position = YYH_TOOLBAR_MID_LEFT;

        bigWidth = GlobalUtils.dpToPx(mActivity, 44);
        bigHeight = GlobalUtils.dpToPx(mActivity, 44);
        smallWidth = GlobalUtils.dpToPx(mActivity, 12);
        smallHeight = GlobalUtils.dpToPx(mActivity, 30);

        windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        toolBarView = LayoutInflater.from(mActivity).inflate(ResUtils.getLayout("yyh_qiuqiu_layout"), null);
        toolBarView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window never takes focus, and touches outside it reach the activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, so right and bottom
        // positions use the full display width or height.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        toolBarLayout = (RelativeLayout) toolBarView.findViewById(ResUtils.getId("yyh_qiuqiu_lay"));
        messageView = toolBarView.findViewById(ResUtils.getId("yyh_qiuqiu_message"));

        switch (position) {
            case YYH_TOOLBAR_TOP_LEFT:
                layoutParams.x = 0;
                layoutParams.y = 0;
                isLeft = true;
                break;
            case YYH_TOOLBAR_TOP_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = 0;
                isLeft = false;
                break;
            case YYH_TOOLBAR_MID_LEFT:
                layoutParams.x = 0;
                // Centres the button vertically. For example, a 1920 px display and a 132 px
                // button give y = (1920 - 132) / 2 = 894.
                layoutParams.y = (windowManager.getDefaultDisplay().getHeight() - bigHeight) / 2;
                isLeft = true;
                break;
            case YYH_TOOLBAR_MID_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = (windowManager.getDefaultDisplay().getHeight() - bigHeight) / 2;
                isLeft = false;
                break;
            case YYH_TOOLBAR_BOT_LEFT:
                layoutParams.x = 0;
                layoutParams.y = windowManager.getDefaultDisplay().getHeight();
                isLeft = true;
                break;
            case YYH_TOOLBAR_BOT_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = windowManager.getDefaultDisplay().getHeight();
                isLeft = false;
                break;
            default:
                layoutParams.x = 0;
                layoutParams.y = 0;
                isLeft = true;
                break;
        }
        layoutParams.width = bigWidth;
        layoutParams.height = bigHeight;
        layoutParams.format = 1;

        toolBarView.setOnTouchListener(new ToolBarTouchListener(this));
        toolBarView.setOnClickListener(new AccountCenterClickListener(this));

        if (hideHandler != null) {
            hideHandler.removeMessages(1114);
            // Any earlier message 1114 is removed first, so only one is ever pending.
            hideHandler.sendEmptyMessageDelayed(1114, 5000L);
        }
    }


    /**
     * Each call hides the old button (removing its view and unregistering its receiver) and
     * returns a new instance that is not yet attached, so the caller must call show on the result.
     */
    public static YYHToolBar getInstance(Activity activity) {
        if (instance != null) {
            LogUtils.e("YYHToolBar", "toolbar is not null");
            instance.hide();
        }
        LogUtils.e("YYHToolBar", "Toolbar getInstance..");
        LogUtils.e("YYHToolBar", "activity:" + activity);
        instance = new YYHToolBar(activity);
        return instance;
    }

    public void hide() {
        LogUtils.e("YYHToolBar", "toolbar hide");
        // The isShown check avoids calling removeView on a view that is not attached.
        if (toolBarView != null && toolBarView.isShown()) {
            windowManager.removeView(toolBarView);
            Context context = mActivity;
            try {
                // With no receiver created there is nothing to unregister; the view has already
                // been removed by this point.
                if (messageReceiver == null) {
                    return;
                }

                context.unregisterReceiver(messageReceiver);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        } else {
            LogUtils.e("YYHToolBar", "view is null or is not showing");
        }
    }

    public void show() {
        LogUtils.e("YYHToolBar", "toolbar show");
        // The view is added only when the activity is not finishing and the view is not already
        // attached, so repeated calls do not add it twice.
        if (!mActivity.isFinishing() && toolBarView != null && !toolBarView.isShown()) {
            windowManager.addView(toolBarView, layoutParams);
            Context context = mActivity;
            if (messageReceiver == null) {
                messageReceiver = new ToolBarReceiver(this, (byte) 0);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.selrovan.usersdk.ACTION_NEW_MESSAGE");
            intentFilter.addAction("com.selrovan.usersdk.ACTION_READED");
            try {
                // A registration failure is only logged, and the button stays attached.
                context.registerReceiver(messageReceiver, intentFilter);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        } else {
            if (toolBarView == null || toolBarView.isShown()) {
                LogUtils.e("YYHToolBar", "toolbar show : for view");
            }
            LogUtils.e("YYHToolBar", "toolbar show : for activity is finishing");
        }
    }

    // 缩小为贴边的小条
    void shrink() {
        // Does nothing unless the view is attached. Both the inner layout and the window shrink to
        // smallWidth x smallHeight, and the strip sits flush with its edge. On the right that
        // means x = displayWidth - smallWidth, for example 1080 - 36 = 1044.
        if (toolBarView.isShown()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            toolBarLayout.setLayoutParams(params);
            layoutParams.width = smallWidth;
            layoutParams.height = smallHeight;
            if (isLeft) {
                layoutParams.x = 0;
                toolBarLayout.setBackgroundResource(ResUtils.getDrawable("yyh_toolbar_small_left"));
            } else {
                layoutParams.x = windowManager.getDefaultDisplay().getWidth() - smallWidth;
                toolBarLayout.setBackgroundResource(ResUtils.getDrawable("yyh_toolbar_small_right"));
            }
            messageView.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            // Pushes the new size and x to the attached window; without this call the window keeps
            // its old bounds.
            windowManager.updateViewLayout(toolBarView, layoutParams);
            isSmall = true;
        }
    }

    // 恢复为完整的悬浮球，并重新计时隐藏
    void expand() {
        // Only size, background and the dot change here; x and y stay as they are.
        if (toolBarView.isShown()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bigWidth, bigHeight);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            toolBarLayout.setLayoutParams(params);
            layoutParams.width = bigWidth;
            layoutParams.height = bigHeight;
            toolBarLayout.setBackgroundResource(ResUtils.getDrawable("yyh_button_0_0_0"));
            if (hideHandler != null) {
                // Each expand restarts the five-second countdown for message 1114.
                hideHandler.removeMessages(1114);
                hideHandler.sendEmptyMessageDelayed(1114, 5000L);
            }
            messageView.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            windowManager.updateViewLayout(toolBarView, layoutParams);
            isSmall = false;
        }
    }

}
