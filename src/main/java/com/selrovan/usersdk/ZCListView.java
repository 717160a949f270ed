/*
 * A ListView with a pull-to-refresh header. The header is inflated and measured once, then hidden
 * by a negative top padding equal to its height. Touch moves at the top of the list grow that
 * padding by a third of the finger travel. A state machine runs from DONE through PULL_TO_REFRESH
 * and RELEASE_TO_REFRESH to REFRESHING. The owner must call onRefreshComplete to return to DONE.
 * Pull handling stays off until setOnRefreshListener is called.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZCListView extends ListView implements OnScrollListener {

    private LayoutInflater inflater;

    private LinearLayout headerView;
    private TextView updateTipsView;
    private TextView lastUpdateView;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private ImageView arrowView;
    private ImageView progressView;
    /**
     * True while a gesture that began with the list at its top is being tracked; cleared on
     * ACTION_UP.
     */
    private boolean touching;
    /**
     * Y position where tracking began; every pull distance is measured from it.
     */
    private int startY;
    /**
     * Measured once in initView; it is both the hidden offset and the pull threshold.
     */
    private int headerHeight;
    /**
     * Holds one of the constants below and starts at DONE. RELEASE_TO_REFRESH means the pull has
     * passed the threshold; PULL_TO_REFRESH means it has not yet.
     */
    private int state;
    /**
     * Set when the pull crosses the threshold, so the next switch back to PULL_TO_REFRESH plays the
     * reverse arrow flip.
     */
    private boolean flipRequested;

    private static final int RELEASE_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    /**
     * While REFRESHING or LOADING, onTouchEvent ignores moves and releases for the header.
     */
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;
    /**
     * Updated by onScroll. The header sits at position 0, so 0 means the list is scrolled to its
     * top.
     */
    private int firstVisibleItem;
    private OnRefreshListener refreshListener;
    /**
     * While false, onTouchEvent hands every event straight to ListView.
     */
    private boolean refreshEnabled;

    public ZCListView(Context context) {
        super(context);
        initView(context);
    }

    public ZCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Removes the cache tint, fading edge and, on API 9 and later, the overscroll glow, so the
        // header is the only feedback at the top.
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        inflater = LayoutInflater.from(context);

        headerView = (LinearLayout) inflater.inflate(
                Res.getResourceId("layout", "yyh_accountcenter_listview_header"), null);

        setDividerHeight(0);

        arrowView = (ImageView) headerView.findViewById(Res.getResourceId("id", "yyh_center_arrow"));
        arrowView.setMinimumWidth(70);
        arrowView.setMinimumHeight(50);
        progressView = (ImageView) headerView.findViewById(Res.getResourceId("id", "yyh_center_progressbar"));
        updateTipsView = (TextView) headerView.findViewById(Res.getResourceId("id", "yyh_center_tv_update_tips"));
        lastUpdateView = (TextView) headerView.findViewById(Res.getResourceId("id", "yyh_center_tv_lastupdatetime"));

        // Inflating with a null parent leaves no layout params, so match_parent width and
        // wrap_content height are assumed for measuring.
        ViewGroup.LayoutParams p = headerView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The header is not attached yet, so it is measured by hand. Height stays unconstrained
        // unless the layout gives a fixed one.
        int width_spec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int height_spec;
        if (p.height > 0) {
            height = p.height;
            height_spec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = 0;
            height_spec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        }

        headerView.measure(width_spec, height_spec);
        headerHeight = headerView.getMeasuredHeight();
        headerView.getMeasuredWidth();
        // Negative top padding equal to the height pushes the header fully above the list top. A
        // 60 px header gets -60.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();

        // Added as a non-selectable header with no data, so it takes position 0 and is not
        // clickable.
        addHeaderView(headerView, null, false);
        // The list listens to its own scrolling to track firstVisibleItem. Any later
        // setOnScrollListener call replaces this and freezes that value.
        setOnScrollListener(this);

        // The arrow turns 0 to 180 degrees about its centre in 250 ms, and flipDownAnimation turns
        // it back in 200 ms. fillAfter keeps the end angle.
        flipUpAnimation = new RotateAnimation(0, 180,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(180,0,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        state = DONE;
        refreshEnabled = false;
    }

    public void onScroll(AbsListView view, int first_pos, int visible, int total) {
        firstVisibleItem = first_pos;
    }

    public void onScrollStateChanged(AbsListView v, int s) { }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull only starts from a press made while the list is at its top.
                    if (firstVisibleItem == 0 && (!touching)) {
                        touching = true;
                        startY = (int)ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int y = (int)ev.getY();
                    // If the press came while scrolled down, tracking starts on the first move
                    // after the top is reached, with that move's y as the origin.
                    if (!touching && firstVisibleItem == 0){
                        touching = true;
                        startY = y;
                    }
                    if (state != REFRESHING && touching && state != LOADING) {
                        if (state == RELEASE_TO_REFRESH) {
                            // setSelection(0) keeps the list pinned to the top while the header
                            // grows.
                            setSelection(0);
                            // Finger travel is divided by 3, so a 60 px header needs 180 px of
                            // drag to reach RELEASE_TO_REFRESH.
                            if (((y - startY)/3 < headerHeight)&&(y - startY > 0)) {
                                state = PULL_TO_REFRESH;
                                updateHeaderState();
                            } else if (y - startY <= 0) {
                                state = DONE;
                                updateHeaderState();
                            }
                        }
                        if (state == PULL_TO_REFRESH) {
                            setSelection(0);
                            // Crossing the threshold arms flipRequested, so a later drop back
                            // below it plays the reverse flip.
                            if ((y - startY)/3 >= headerHeight) {
                                state = RELEASE_TO_REFRESH;
                                flipRequested = true;
                                updateHeaderState();
                            } else if (y - startY <= 0) {
                                state = DONE;
                                updateHeaderState();
                            }
                        }
                        if (state == DONE) {
                            // From DONE, any downward travel starts a pull.
                            if (y - startY > 0) {
                                state = PULL_TO_REFRESH;
                                updateHeaderState();
                            }
                        }
                        if (state == PULL_TO_REFRESH) {
                            // Padding is travel/3 minus height. With a 60 px header, a 90 px drag
                            // gives -30 (half shown) and 180 px gives 0 (fully shown); more adds
                            // space above it.
                            headerView.setPadding(0, (y - startY)/3 - headerHeight,0,0);
                        }
                        if (state == RELEASE_TO_REFRESH) {
                            headerView.setPadding(0, (y - startY)/3 - headerHeight,0,0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, a pull short of the threshold collapses. One past it enters
                    // REFRESHING and calls the listener within this touch event.
                    if (state != REFRESHING && state != LOADING) {
                        if (state == PULL_TO_REFRESH) {
                            state = DONE;
                            updateHeaderState();
                        }
                        if (state == RELEASE_TO_REFRESH) {
                            state = REFRESHING;
                            updateHeaderState();
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    }
                    // Tracking is reset per gesture, so the next pull measures from a fresh
                    // origin.
                    touching = false;
                    flipRequested = false;
                    break;
            }
        }
        // Every event still reaches ListView, so normal scrolling works during and after pulls.
        return super.onTouchEvent(ev);
    }

    /**
     * Renders the current state into the header views; it is called after every state change.
     */
    private void updateHeaderState() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                updateTipsView.setVisibility(View.VISIBLE);
                lastUpdateView.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.startAnimation(flipUpAnimation);
                updateTipsView.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                progressView.setVisibility(View.GONE);
                updateTipsView.setVisibility(View.VISIBLE);
                lastUpdateView.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.VISIBLE);
                // The reverse flip plays only when the pull came back from RELEASE_TO_REFRESH; a
                // fresh pull just shows the arrow.
                if (flipRequested) {
                    flipRequested = false;
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipDownAnimation);
                    updateTipsView.setText("下拉刷新");
                } else {
                    updateTipsView.setText("下拉刷新");
                }
                break;
            case DONE:
                // DONE hides the header again by restoring the negative padding and resets the
                // arrow image.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressView.setVisibility(View.GONE);
                arrowView.clearAnimation();
                arrowView.setImageResource(Res.getResourceId("drawable", "yyh_arrow_down"));
                updateTipsView.setText("下拉刷新");
                lastUpdateView.setVisibility(View.VISIBLE);
                break;
            case REFRESHING:
                // Zero padding shows the whole header during the refresh.
                headerView.setPadding(0, 0, 0, 0);
                progressView.setVisibility(View.VISIBLE);
                // The cast requires the progress view's background to be an AnimationDrawable.
                AnimationDrawable a = (AnimationDrawable) progressView.getBackground();
                a.start();
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
                updateTipsView.setText("正在刷新...");
                lastUpdateView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Setting a listener is what turns pull handling on.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        refreshEnabled = true;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Callers must invoke this when a refresh ends; it returns the header to DONE and stamps the
     * time to the minute.
     */
    public void onRefreshComplete() {
        state = DONE;
        // SimpleDateFormat uses the default locale and time zone.
        String t = new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(new Date());
        lastUpdateView.setText("最近更新:" + t);
        updateHeaderState();
    }

    /**
     * This overload takes a BaseAdapter rather than overriding setAdapter(ListAdapter). Only calls
     * typed as BaseAdapter reach it, and they stamp a time that includes seconds.
     */
    public void setAdapter(BaseAdapter adapter) {
        String t = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss").format(new Date());
        lastUpdateView.setText("最近更新:" + t);
        super.setAdapter(adapter);
    }
}
