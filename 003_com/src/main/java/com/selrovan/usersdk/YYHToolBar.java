/*
 * Builds a floating ball, drawn over an activity's window, that can expand into a toolbar of
 * buttons. The constructor inflates the layout, wires click and touch listeners, and picks a start
 * edge or corner from the position constant before requesting the unread count. show() adds the
 * view to the WindowManager and expands it, and hide() removes it. The ball's background comes
 * from barStyle, a three-digit code. toggleExpand, showIndicator and hideIndicator change its tens
 * and ones digits and then call updateBackground to redraw the ball.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class YYHToolBar {

    /**
     * Pixel sizes whose initial values are replaced in the constructor with 44dp, 44dp and 229dp
     * for the current density. Being static, they hold whatever the most recently built instance
     * computed.
     */
    private static int ballWidth = 88;
    private static int ballHeight = 88;
    private static int barWidth = 547;

    /**
     * Start positions for the constructor; any other value falls into the default case and lands
     * at the top left corner.
     */
    public static final int YYH_TOOLBAR_TOP_LEFT = 0;
    public static final int YYH_TOOLBAR_TOP_RIGHT = 1;
    public static final int YYH_TOOLBAR_MID_LEFT = 2;
    public static final int YYH_TOOLBAR_MID_RIGHT = 3;
    public static final int YYH_TOOLBAR_BOT_LEFT = 4;
    public static final int YYH_TOOLBAR_BOT_RIGHT = 5;

    /**
     * Color index: times 100 it becomes barStyle's hundreds digit, and as given it also selects
     * the yyh_bar_<style> background.
     */
    public static final int YYH_TOOLBAR_BLUE = 0;
    public static final int YYH_TOOLBAR_RED = 1;
    public static final int YYH_TOOLBAR_GREEN = 2;

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    private ImageView activeImage;
    private ImageView tipImage;
    private ImageView centerImage;
    private ImageView helpImage;
    private TextView unreadText;

    private LinearLayout barLayout;
    private RelativeLayout ballLayout;

    private int toolBarPosition = YYH_TOOLBAR_TOP_LEFT;

    /**
     * True while the bar beside the ball is visible; only toggleExpand changes it, together with
     * barStyle's tens digit.
     */
    boolean expanded = false;
    // Encodes the ball drawable: hundreds = color, tens = expanded, ones = indicator shown.
    int barStyle;

    int dragState;
    int downX;
    int downY;
    int lastX;
    int lastY;

    int accountType;
    int hotFlag;

    boolean showOnStart;
    boolean moved;
    Activity activity;
    ImageView hotImage;
    View rootView;

    AccountCenterListener mListener;

    /**
     * The handler and both threads are handed this instance when the toolbar is built; neither
     * thread is started in this class.
     */
    Handler handler = new ToolBarHandler(this);

    Thread workerThread = new Thread(new ToolBarScrollLeft(this));

    Thread pollingThread = new Thread(new ToolBarScrollRight(this));

    int dragOffset;

    public YYHToolBar(Activity act,
                      int position, int style, int accountType,
                      boolean showOnStart,
                      AccountCenterListener listener) {

        activity = act;
        this.toolBarPosition = position;
        this.accountType = accountType;
        this.showOnStart = showOnStart;
        this.mListener = listener;

        dragOffset = 0;

        // These sizes must be set before layoutParams.width and toggleExpand read them below.
        ballWidth = LoginUiHelper.dpToPx(activity, 44);
        ballHeight = LoginUiHelper.dpToPx(activity, 44);
        barWidth = LoginUiHelper.dpToPx(activity, 229);

        windowManager = (WindowManager) activity.getSystemService(
                Activity.WINDOW_SERVICE);

        // Inflated with no parent, so the root has no layout params until the WindowManager
        // attaches it with layoutParams.
        rootView = LayoutInflater.from(activity).inflate(
                Res.getResourceId("layout", "yyh_qiuqiu_layout"), null);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        centerImage = (ImageView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_center"));
        helpImage = (ImageView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_help"));
        activeImage = (ImageView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_active"));
        tipImage = (ImageView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_tip"));
        unreadText = (TextView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_unread"));
        hotImage = (ImageView) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_hot"));

        centerImage.setOnClickListener(new OpenAccountCenterClickListener(this));
        helpImage.setOnClickListener(new AccountTypeFourClickListener(this));
        activeImage.setOnClickListener(new AccountTypeOneClickListener(this));
        tipImage.setOnClickListener(new AccountTypeTwoClickListener(this));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key input stays with the activity's window; not touch modal, so
        // touches outside the view pass to windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Replaces the type set above, so only this type reaches addView.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

        // For example, style 2 gives 200, meaning color 2, collapsed, no indicator; later steps
        // only add or remove 10 and 1.
        barStyle = style * 100;

        barLayout = (LinearLayout) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_bar"));
        barLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_bar_" + style));

        ballLayout = (RelativeLayout) rootView.findViewById(
                Res.getResourceId("id", "yyh_qiuqiu_lay"));

        // x and y are offsets from the top-left corner given by the gravity, so right and bottom
        // positions use the full display width or height as the offset.
        switch (toolBarPosition) {
            case YYH_TOOLBAR_TOP_LEFT:
                layoutParams.x = 0;
                layoutParams.y = 0;
                break;
            case YYH_TOOLBAR_TOP_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = 0;
                break;
            case YYH_TOOLBAR_MID_LEFT:
                layoutParams.x = 0;
                layoutParams.y = windowManager.getDefaultDisplay().getHeight() / 2;
                break;
            case YYH_TOOLBAR_MID_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = windowManager.getDefaultDisplay().getHeight() / 2;
                break;
            case YYH_TOOLBAR_BOT_LEFT:
                layoutParams.x = 0;
                layoutParams.y = windowManager.getDefaultDisplay().getHeight();
                break;
            case YYH_TOOLBAR_BOT_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth();
                layoutParams.y = windowManager.getDefaultDisplay().getHeight();
                break;
            default:
                layoutParams.x = 0;
                layoutParams.y = 0;
                break;
        }

        // Picks the collapsed ball drawable before the view is ever attached.
        updateBackground();

        // The window starts just large enough for the ball; toggleExpand switches the width
        // between ballWidth and barWidth.
        layoutParams.width = ballWidth;
        layoutParams.height = ballHeight;
        layoutParams.format = PixelFormat.RGBA_8888;

        rootView.setOnTouchListener(new ToolBarTouchListener(this));

        // Requests the ongoing count; the result arrives in UnreadCountCallback, which holds this
        // instance.
        UserSdkManager.getInstance(activity, null)
                .sendGetActiveOnGoingNum(new UnreadCountCallback(this));
    }

    /**
     * The isShown check skips removeView when the view is not attached, since the WindowManager
     * throws for a view it does not hold.
     */
    public void hide() {
        if (rootView != null && rootView.isShown()) {
            windowManager.removeView(rootView);
        }
    }

    /**
     * Nothing happens while the activity is finishing. addView must come before toggleExpand,
     * because toggleExpand calls updateViewLayout, which needs an attached view. A freshly shown
     * toolbar therefore always starts expanded.
     */
    public void show() {
        if (!activity.isFinishing()) {
            if (rootView != null && !rootView.isShown()) {
                windowManager.addView(rootView, layoutParams);
                if (!expanded) {
                    toggleExpand();
                }
            }
        }
    }

    /**
     * Maps barStyle to a drawable named yyh_button_<color>_<expanded>_<indicator>; for example,
     * 110 selects yyh_button_1_1_0. Codes outside the twelve listed fall back to the collapsed
     * color-0 ball without indicator.
     */
    final void updateBackground() {
        if (ballLayout == null) {
            return;
        }
        ballLayout.setBackgroundDrawable(null);
        switch (barStyle) {
            case 0:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_0_0_0"));
                break;
            case 1:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_0_0_1"));
                break;
            case 10:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_0_1_0"));
                break;
            case 11:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_0_1_1"));
                break;
            case 100:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_1_0_0"));
                break;
            case 101:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_1_0_1"));
                break;
            case 110:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_1_1_0"));
                break;
            case 111:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_1_1_1"));
                break;
            case 200:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_2_0_0"));
                break;
            case 201:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_2_0_1"));
                break;
            case 210:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_2_1_0"));
                break;
            case 211:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_2_1_1"));
                break;
            default:
                ballLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_0_0_0"));
                break;
        }
    }

    /**
     * Both branches call updateViewLayout, so this method may only run while rootView is attached.
     * Collapsing pins the ball left, hides the bar, narrows the window to ballWidth and subtracts
     * 10 from barStyle. Expanding places the bar to the right of the ball, widens the window to
     * barWidth and adds 10.
     */
    final void toggleExpand() {
        RelativeLayout.LayoutParams linearParams;
        if (expanded) {
            linearParams = new RelativeLayout.LayoutParams(
                    ballWidth, ballHeight);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ballLayout.setLayoutParams(linearParams);
            barLayout.setVisibility(View.GONE);
            layoutParams.width = ballWidth;
            windowManager.updateViewLayout(rootView, layoutParams);
            expanded = false;
            barStyle -= 10;
            updateBackground();
        } else {
            linearParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams linearParams2 = new RelativeLayout.LayoutParams(
                    ballWidth, ballHeight);
            linearParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ballLayout.setLayoutParams(linearParams2);

            linearParams.addRule(RelativeLayout.RIGHT_OF,
                    Res.getResourceId("id", "yyh_qiuqiu_lay"));
            // The negative margin pulls the bar half a ball width under the ball; with a 44dp ball
            // it starts 22dp inside the ball's right half.
            linearParams.leftMargin = -ballWidth / 2;
            linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
            barLayout.setLayoutParams(linearParams);
            barLayout.setVisibility(View.VISIBLE);
            layoutParams.width = barWidth;
            windowManager.updateViewLayout(rootView, layoutParams);
            expanded = true;
            barStyle += 10;
            updateBackground();
        }
    }

    /**
     * Sets the ones digit only when it is clear, so repeated calls add just 1; for example, 110
     * becomes 111.
     */
    static void showIndicator(YYHToolBar bar) {
        if (bar.barStyle % 2 == 0) {
            bar.barStyle++;
            bar.updateBackground();
        }
    }

    /**
     * Clears the ones digit only when it is set; for example, 111 becomes 110, and 110 stays as
     * is.
     */
    static void hideIndicator(YYHToolBar bar) {
        if (bar.barStyle % 2 == 1) {
            bar.barStyle--;
            bar.updateBackground();
        }
    }
}
