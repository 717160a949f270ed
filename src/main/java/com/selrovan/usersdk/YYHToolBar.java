/*
 * Floating button overlay added to the host activity's window through WindowManager. getInstance
 * hides any previous instance's view and replaces it. The constructor inflates the layout, sizes
 * it, wires the centre button and five menu items to listeners, picks a start position from the
 * anchor and asks AccountController for notices with a badge setter. show must run first to attach
 * the view; toggleExpand then switches between the collapsed ball and the expanded bar by changing
 * the window width. The digits of bgState, decoded by updateBackground, record the expanded and
 * unread states.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class YYHToolBar {

    private RelativeLayout centerLayout;

    private RelativeLayout containerLayout;
    private RelativeLayout barLayout;

    private RelativeLayout helpLayout;

    private RelativeLayout activeLayout;

    private RelativeLayout tipLayout;

    private RelativeLayout boutiqueLayout;

    private RelativeLayout payLayout;

    Activity activity;

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    /**
     * Pixel sizes for the window and bar. They are static, so each constructor call overwrites
     * them with dp conversions (44, 44, 220, 120 dp) for all instances, and these initial values
     * apply only before the first construction.
     */
    private static int collapsedWidth = 88;
    private static int collapsedHeight = 88;
    private static int expandedHeight = 240;
    private static int expandedWidth = 547;

    /** 悬浮球初始位置 */
    public static final int YYH_TOOLBAR_TOP_LEFT = 0;
    public static final int YYH_TOOLBAR_TOP_RIGHT = 1;
    public static final int YYH_TOOLBAR_MID_LEFT = 2;
    public static final int YYH_TOOLBAR_MID_RIGHT = 3;
    public static final int YYH_TOOLBAR_BOT_LEFT = 4;
    public static final int YYH_TOOLBAR_BOT_RIGHT = 5;

    /**
     * Start position, one of the YYH_TOOLBAR_* position constants; unknown values fall back to the
     * top-left position.
     */
    private int anchor = YYH_TOOLBAR_TOP_LEFT;

    public static final int YYH_TOOLBAR_BLUE = 0;
    public static final int YYH_TOOLBAR_RED = 1;
    public static final int YYH_TOOLBAR_GREEN = 2;
    
    View rootView;

    int orientation;

    int unsetValue = -100000;

    int moveCount, badgeCount;

    /**
     * True while the bar is expanded: toggleExpand collapses when it is true and sets it false,
     * and expands when it is false and sets it true.
     */
    boolean folded = false;

    /**
     * Digit-coded state for updateBackground: the ones digit is 1 with unread messages and the
     * tens digit is 1 while expanded. The hundreds digit (0 to 2) is read by updateBackground, but
     * no method here sets it directly. Example: from 0, expanding gives 10 and markUnread gives
     * 11, which maps to yyh_button_0_1_1.
     */
    int bgState;

    boolean dragging;

    int touchStartX, touchStartY;

    int touchLastX, touchLastY;

    int snapStep;

    Handler handler = new ToolBarHandler(this);

    boolean unfoldOnStart;

    Thread hideThread = new Thread(new ToolBarMoveLeftTask(this));
    Thread animThread = new Thread(new ToolBarMoveRightTask(this));

    boolean autoUnfold = false;

    AccountCenterListener mListener;

    private static YYHToolBar instance;
    ImageView hotImage;

    /**
     * Builds the whole overlay but does not add it to the window; show does that.
     */
    private YYHToolBar(Activity activity, //
        int anchor,  //
        int orientation, //
        boolean unfoldOnStart, //
        AccountCenterListener listener) {

        this.activity = activity;
        this.anchor = anchor;
        this.orientation = orientation;
        this.unfoldOnStart = unfoldOnStart;
        this.mListener = listener;
        // Unlike moveCount, badgeCount starts at 0 here.
        this.badgeCount = 0;
        
        
         collapsedWidth = ToastUtil.dpToPx(this.activity, 44);
        collapsedHeight = ToastUtil.dpToPx(this.activity, 44);
        expandedWidth = ToastUtil.dpToPx(this.activity, 220); 
        expandedHeight = ToastUtil.dpToPx(this.activity, 120); 
        
        
        windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);

        rootView = LayoutInflater.from(this.activity).inflate(//
            Res.getResourceId("layout","yyh_qiuqiu_layout"), null);

        rootView.setBackgroundColor(Color.TRANSPARENT);

        centerLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_center"));
        helpLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_help"));
        activeLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_active"));
        tipLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_tip"));
        rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_unread"));
        hotImage = (ImageView) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_hot"));
        boutiqueLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_boutique"));
        payLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_pay"));

        centerLayout.setOnClickListener(new ToolBarAccountClickListener(this));// 用户中心
        helpLayout.setOnClickListener(new AccountType5ClickListener(this));// 帮助中心
        activeLayout.setOnClickListener(new AccountType1ClickListener(this));// 活动
        tipLayout.setOnClickListener(new AccountType2ClickListener(this));// 建议
        boutiqueLayout.setOnClickListener(new AccountType4ClickListener(this));// 专属活动
        payLayout.setOnClickListener(new AccountType3ClickListener(this));// 充值

        layoutParams = new LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 设置window type
        // FLAG_NOT_FOCUSABLE keeps key input with the activity, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside the overlay reach the windows behind it. TOP|LEFT gravity makes x and y
        // offsets from the top-left corner.
        layoutParams.flags =
            LayoutParams.FLAG_NOT_FOCUSABLE // 保持不需获得焦点
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // This second assignment replaces the type set above, so the window uses the attached
        // dialog type.
        layoutParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

        // bgState must be 0 before the next lines, which build the bar drawable name from it
        // (yyh_bar_0).
        bgState = 0;

        barLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_bar"));
        barLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_bar_" + bgState));
        containerLayout = (RelativeLayout) rootView.findViewById(Res.getResourceId("id","yyh_qiuqiu_lay"));

        // With TOP|LEFT gravity x is the window's left edge, so the right anchors put that edge 10
        // px from the screen's right side. The middle anchors centre the expanded height: a 1920
        // px display and a 240 px expandedHeight give y = (1920 - 240) / 2 - 10 = 830.
        switch (this.anchor) {

            case YYH_TOOLBAR_TOP_LEFT:
                layoutParams.x = 10;
                layoutParams.y = 10;
                break;
            case YYH_TOOLBAR_TOP_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                layoutParams.y = 10;
                break;
            case YYH_TOOLBAR_MID_LEFT:
                layoutParams.x = 10;
                layoutParams.y = (windowManager.getDefaultDisplay().getHeight() -
                    YYHToolBar.expandedHeight) / 2  - 10;
                break;
            case YYH_TOOLBAR_MID_RIGHT:

                layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                layoutParams.y = (windowManager.getDefaultDisplay().getHeight() -
                    YYHToolBar.expandedHeight) / 2 - 10;
                break;
            case YYH_TOOLBAR_BOT_LEFT:
                layoutParams.x = 10;
                layoutParams.y = windowManager.getDefaultDisplay().getHeight() - 10;

                break;
            case YYH_TOOLBAR_BOT_RIGHT:
                layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                layoutParams.y = windowManager.getDefaultDisplay().getHeight() - 10;

                break;
            default:
                layoutParams.x = 10;
                layoutParams.y = 10;
                break;

        }

        updateBackground();
        // The window starts with the collapsed width but always keeps the expanded height, so
        // expanding or collapsing changes only its width.
        layoutParams.width = collapsedWidth;
        layoutParams.height = expandedHeight;
        layoutParams.format = PixelFormat.RGBA_8888;

        rootView.setOnTouchListener(new ToolBarTouchListener(this));
        /*
         * 设置信封角标
         */
        AccountController.init(this.activity, null).getNotices(new ToolBarBadgeSetter(this));
    }

    private YYHToolBar(Activity activity, //
        int anchor, //
        int orientation, //
        boolean unfoldOnStart, //
        AccountCenterListener listener, //
        boolean autoUnfold, AccountCenterOpenShopListener openShopListener,boolean unfoldOnAuth) {
        this(activity, anchor, orientation, unfoldOnStart, listener);
        this.autoUnfold = autoUnfold;
        YYHAccountCenter.openShopListener = openShopListener;
        this.folded = !unfoldOnAuth;
   }

    /**
     * Hides the previous instance's view before replacing it, so the replaced overlay is taken off
     * the window if it is showing.
     */
    public static YYHToolBar getInstance(Activity ctx, //
        int anchor, //
        int color, //
        int orientation, //
        boolean unfoldOnStart,
        //
        AccountCenterListener listener, //
        boolean autoUnfold, //
        AccountCenterOpenShopListener openShopListener,
        boolean unfoldOnAuth) {

        if (instance != null) {
            instance.hide();
        }

        instance = new YYHToolBar(ctx, anchor, orientation, //
            unfoldOnStart, listener, autoUnfold, openShopListener,unfoldOnAuth);

        return instance;
    }

    public void setAutoUnfold(boolean autoUnfold) {
        this.autoUnfold = autoUnfold;
    }

    /**
     * Removes the view only while it is showing, because WindowManager.removeView fails for a view
     * that is not attached; calling it again does nothing.
     */
    public void hide() {
        if (rootView != null) {

            if (rootView.isShown()) {
                windowManager.removeView(rootView);
            }
        }

    }

    /**
     * Adds the view once and then toggles it, so the first show flips the starting folded value.
     * With unfoldOnAuth true, folded starts false and the bar appears expanded; with unfoldOnAuth
     * false, it appears as the collapsed ball. Nothing happens if the activity is finishing or the
     * view is already shown.
     */
    public void show() {
        
        
        if(!activity.isFinishing()){
            
            if (rootView != null) {
                if (!rootView.isShown()) {
                    windowManager.addView(rootView, layoutParams);
                    toggleExpand();
                }
            }
        }

    }

    /**
     * Maps bgState to a yyh_button drawable named by its hundreds, tens and ones digits, e.g. 201
     * to yyh_button_2_0_1; any other value falls back to the 0_0_0 image. Returns early if called
     * before containerLayout is found.
     */
    final void updateBackground() {

        if (containerLayout == null) {
            return;
        }

        containerLayout.setBackgroundDrawable(null);

        switch (bgState) {
            case 0:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_0_0_0"));
                break;
            case 1:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_0_0_1"));
                break;
            case 10:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_0_1_0"));
                break;
            case 11:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_0_1_1"));
                break;
            case 100:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_1_0_0"));
                break;
            case 101:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_1_0_1"));
                break;
            case 110:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_1_1_0"));
                break;
            case 111:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_1_1_1"));
                break;
            case 200:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_2_0_0"));
                break;
            case 201:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_2_0_1"));
                break;
            case 210:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_2_1_0"));
                break;
            case 211:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_2_1_1"));
                break;
            default:
                containerLayout.setBackgroundResource(Res.getResourceId("drawable","yyh_button_0_0_0"));
                break;

        }
    }

    /**
     * Must run only after show has attached rootView, because updateViewLayout applies only to a
     * view already added to the window manager. Each call flips between collapsed and expanded,
     * changing the window width, bar visibility, folded and the tens digit of bgState.
     */
    final void toggleExpand() {

        if (folded) {
            /**
             * 小球布局
             */
            RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
                collapsedWidth, collapsedHeight);

            containerParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            containerParam.addRule(RelativeLayout.CENTER_VERTICAL);
            containerLayout.setLayoutParams(containerParam);
            barLayout.setVisibility(View.GONE);

            layoutParams.width = collapsedWidth;
            windowManager.updateViewLayout(rootView, layoutParams);

            folded = false;
            // Clears the expanded flag only when it is set, so a first toggle that collapses from 0
            // leaves bgState at 0.
            if ((bgState / 10) % 10 == 1) {
                bgState = bgState - 10;
            }
            updateBackground();
        } else {//展开按钮栏
            RelativeLayout.LayoutParams barParam = new RelativeLayout.LayoutParams(
                expandedWidth, expandedHeight);
            RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
                collapsedWidth, collapsedHeight);
            containerParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            containerParam.addRule(RelativeLayout.CENTER_VERTICAL);

            containerLayout.setLayoutParams(containerParam);

            barParam.addRule(RelativeLayout.RIGHT_OF, Res.getResourceId("id","yyh_qiuqiu_lay"));
            
            // A negative margin of a quarter of the ball width pulls the bar under the ball, e.g.
            // a collapsedWidth of 88 px gives -22 px.
            barParam.leftMargin = -collapsedWidth / 4;
            barParam.addRule(RelativeLayout.CENTER_VERTICAL);

            barLayout.setLayoutParams(barParam);

            int barTop = -ToastUtil.dpToPx(activity, 5);
            int barLeft = ToastUtil.dpToPx(activity, 0);
            int barRight = -ToastUtil.dpToPx(activity, 0);
            int barBottom = -ToastUtil.dpToPx(activity, 5);
            barLayout.setPadding(barLeft, barTop, barRight, barBottom);
            barLayout.setVisibility(View.VISIBLE);

            layoutParams.width = expandedWidth;
            windowManager.updateViewLayout(rootView, layoutParams);

            folded = true;
            // Sets the tens-digit expanded flag; the collapse branch removes it again, so the
            // digit stays 0 or 1 while toggles alternate.
            bgState = bgState + 10;

            updateBackground();

        }

    }

    /**
     * Toggles rather than forcing expansion, so calling it while the bar is already expanded
     * collapses it.
     */
    void unfoldIfAuto() {
        if (autoUnfold) {
            toggleExpand();
        }
    }

    // bgState 个位为1表示有未读消息
    void markUnread() {
        // The other digits are multiples of ten, so parity equals the ones digit: an even value
        // gets +1 (10 to 11), and a value already marked unread is left unchanged.
        if (bgState % 2 == 0) {
            bgState++;
            updateBackground();
        }
    }

    /**
     * Reverse of markUnread: an odd bgState drops by one (111 to 110), and the background is
     * redrawn only when the value changed.
     */
    void clearUnread() {
        if (bgState % 2 == 1) {
            bgState--;
            updateBackground();
        }
    }

}
