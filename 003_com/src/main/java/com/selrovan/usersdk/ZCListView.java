/*
 * A ListView with a pull-to-refresh header. init measures the header once and hides it above the
 * first row with a negative top padding equal to its height. After setOnRefreshListener,
 * onTouchEvent follows a drag that starts at the top of the list. It moves the int state between 3
 * (idle), 1 (pulling), 0 (far enough to release) and 2 (refreshing), shifting the header's padding
 * as the finger moves. updateHeaderView redraws the arrow, progress image and tip text for each
 * state. Once a release starts a refresh, the caller must call onRefreshComplete to leave state 2.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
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


    private LinearLayout headerView;
    private ImageView arrowImage;
    private ImageView progressImage;
    private TextView tipsText;
    private TextView lastUpdateText;
    private int headerWidth;
    private int headerHeight;
    /**
     * Updated by onScroll; a drag is tracked only while this is 0, that is, while the header row
     * is the first visible position.
     */
    private int firstVisibleItem;
    /**
     * Set on entering state 0, so the next change back to state 1 rotates the arrow down again.
     */
    private boolean arrowFlipped;
    private boolean touchStarted;
    private int state;
    private int startY;
    private LayoutInflater inflater;
    private RotateAnimation rotateUpAnim;
    private RotateAnimation rotateDownAnim;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled;

    public ZCListView(Context context) {
        super(context);
        init(context);
    }

    public ZCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A cache color hint of 0 is transparent, and over-scroll is disabled from API 9, where
        // setOverScrollMode exists.
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        if (Build.VERSION.SDK_INT >= 9) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        inflater = LayoutInflater.from(context);

        headerView = ((LinearLayout) inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_listview_header"), null));

        setDividerHeight(0);

        arrowImage = ((ImageView) headerView.findViewById(Res.getResourceId("id", "yyh_center_arrow")));
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressImage = ((ImageView) headerView.findViewById(Res.getResourceId("id", "yyh_center_progressbar")));
        tipsText = ((TextView) headerView.findViewById(Res.getResourceId("id", "yyh_center_tv_update_tips")));
        lastUpdateText = ((TextView) headerView.findViewById(Res.getResourceId("id", "yyh_center_tv_lastupdatetime")));

        // Inflating with a null parent leaves the header without layout params. A match-parent by
        // wrap-content default (-1, -2) is used only for this measurement.
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        if (headerParams == null) {
            headerParams = new ViewGroup.LayoutParams(-1, -2);
        }

        // The height spec is exact when the params give a positive height. Otherwise it is
        // unspecified, so the header reports its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, headerParams.width);
        int lpHeight = headerParams.height;
        int headerHeightSpec;
        if (lpHeight > 0) {
            headerHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            headerHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(childWidthSpec, headerHeightSpec);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // Negative top padding equal to the measured height hides the header. The pull logic then
        // raises it toward zero and beyond.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);

        headerView.invalidate();

        addHeaderView(headerView, null, false);

        setOnScrollListener(this);

        // Both animations rotate the arrow about its center: 0 to 180 degrees over 250 ms when the
        // pull passes the threshold, and 180 back to 0 over 200 ms. fillAfter keeps the final
        // angle.
        rotateUpAnim = new RotateAnimation(0.0F, 180.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnim.setInterpolator(new LinearInterpolator());
        rotateUpAnim.setDuration(250L);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(180.0F, 0.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnim.setInterpolator(new LinearInterpolator());
        rotateDownAnim.setDuration(200L);
        rotateDownAnim.setFillAfter(true);

        // Starts idle, with pull handling off until a listener is set.
        state = 3;
        refreshEnabled = false;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        firstVisibleItem = firstVisible;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Every event still reaches ListView's own handling, so normal scrolling continues alongside
     * the header logic.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press records the start point only when the list is at the top. Otherwise
                    // MOVE starts tracking once scrolling reaches the top.
                    if ((firstVisibleItem == 0) && (!touchStarted)) {
                        touchStarted = true;
                        startY = ((int) event.getY());
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    // On release, a short pull (state 1) snaps back to idle, and a full pull
                    // (state 0) enters refreshing and notifies the listener. A release during a
                    // refresh leaves the state unchanged.
                    if (state != 2 && state != 4) {
                        if (state == 1) {
                            state = 3;
                            updateHeaderView();
                        }
                        if (state == 0) {
                            state = 2;
                            updateHeaderView();
                            if (refreshListener != null)
                                refreshListener.onRefresh();
                        }
                    }

                    touchStarted = false;
                    arrowFlipped = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currY = (int) event.getY();

                    if ((!touchStarted) && (firstVisibleItem == 0)) {
                        touchStarted = true;
                        startY = currY;
                    }
                    // The header does not move while refreshing or before a start point exists.
                    if (state == 2 || !touchStarted || state == 4)
                        break;
                    // From state 0, pulling back under the threshold returns to 1, and moving
                    // above the start point returns to idle.
                    if (state == 0) {
                        setSelection(0);
                        // Finger distance is divided by 3. With a 60 px header, the threshold is
                        // crossed at a 180 px drag, because 180/3 = 60, while 179/3 is only 59.
                        if (((currY - startY) / 3 < headerHeight) && (currY - startY > 0)) {
                            state = 1;
                            updateHeaderView();
                        } else if (currY - startY <= 0) {
                            state = 3;
                            updateHeaderView();
                        }
                    }

                    if (state == 1) {
                        setSelection(0);
                        if ((currY - startY) / 3 >= headerHeight) {
                            state = 0;
                            arrowFlipped = true;
                            updateHeaderView();
                        } else if (currY - startY <= 0) {
                            state = 3;
                            updateHeaderView();
                        }
                    }

                    if ((state == 3) && (currY - startY > 0)) {
                        state = 1;
                        updateHeaderView();
                    }
                    if (state == 1) {
                        // Padding is dy/3 minus headerHeight: with a 60 px header, a 90 px drag
                        // gives -30, so half the header shows.
                        headerView.setPadding(0, -1 * headerHeight + (currY - startY) / 3, 0, 0);
                    }
                    if (state != 0)
                        break;
                    // In state 0 the padding grows past zero, so the header slides lower, leaving
                    // extra space above it.
                    headerView.setPadding(0, (currY - startY) / 3 - headerHeight, 0, 0);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateHeaderView() {
        switch (state) {
            case 0:
                arrowImage.setVisibility(View.VISIBLE);
                progressImage.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdateText.setVisibility(View.VISIBLE);

                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnim);

                tipsText.setText("松开刷新");
                return;
            case 1:
                progressImage.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdateText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);

                // arrowFlipped means the arrow was turned up in state 0, so it is rotated back
                // before showing the pull tip.
                if (!arrowFlipped) {
                    tipsText.setText("下拉刷新");
                } else {
                    arrowFlipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnim);
                    tipsText.setText("下拉刷新");
                }

                return;
            case 2:
                headerView.setPadding(0, 0, 0, 0);
                progressImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) progressImage.getBackground()).start();
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText("正在刷新...");
                lastUpdateText.setVisibility(View.VISIBLE);
                return;
            case 3:
                // Restores the hiding padding and resets the arrow image, which is the only way
                // the header disappears after a pull or refresh.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressImage.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(Res.getResourceId("drawable",
                        "yyh_arrow_down"));
                tipsText.setText("下拉刷新");
                lastUpdateText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Setting any listener, even null, turns pull handling on; with null, a full pull still enters
     * state 2 but notifies no one.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        refreshEnabled = true;
    }

    /**
     * Returns to idle, hiding the header. It stamps the current time, formatted in the default
     * time zone, as year, month, day, hour and minute.
     */
    public void onRefreshComplete() {
        state = 3;

        String str = new SimpleDateFormat("yyyy年MM月dd日  HH:mm")
                .format(new Date());
        lastUpdateText.setText("最近更新:" + str);

        updateHeaderView();
    }

    /**
     * This overloads ListView's setAdapter(ListAdapter) rather than overriding it, so only calls
     * made through a BaseAdapter-typed reference stamp the time, here including seconds.
     */
    public void setAdapter(BaseAdapter adapter) {
        String str = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss")
                .format(new Date());
        lastUpdateText.setText("最近更新:" + str);

        super.setAdapter(adapter);
    }
}
