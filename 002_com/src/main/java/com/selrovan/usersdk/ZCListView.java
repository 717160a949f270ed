/*
 * List view with a pull-to-refresh header that starts hidden above the first row. Touch events
 * drive the state field: pulling down from the top row moves through pull (1) and release (0)
 * while the header's top padding follows a third of the finger distance, and lifting in release
 * enters refreshing (2) and calls the listener. The owner must call onRefreshComplete to return to
 * idle (3) and hide the header again. Pull handling stays off until setOnRefreshListener is
 * called.
 */
package com.selrovan.usersdk;

import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZCListView extends ListView implements AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private LinearLayout headerView;
	private ImageView arrowImage;
	private TextView tipsText;
	private TextView lastUpdateText;
	private ImageView progressImage;

	// 0 release to refresh, 1 pull to refresh, 2 refreshing, 3 idle
	private int state;
	/**
	 * Set when a pull crosses into the release state, so that a later return to the pull state
	 * plays the arrow's rotate-down animation once.
	 */
	private boolean pullReleased;
	/**
	 * False until a listener is set; until then onTouchEvent skips all pull handling but still
	 * passes the event on.
	 */
	private boolean refreshEnabled;

	/**
	 * Natural height of the header, measured in init; its negation as top padding hides the header
	 * exactly.
	 */
	private int headerHeight;
	/**
	 * Updated by onScroll; a pull can begin only while position 0, the header, is the first
	 * visible item.
	 */
	private int firstVisibleItem;

	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;

	/**
	 * Y position where the current pull began; every pull distance is measured from it.
	 */
	private int startY;
	/**
	 * True from the first down or move seen at the top until the finger lifts.
	 */
	private boolean touchStarted;

	private OnRefreshListener refreshListener;

	private void init(Context context) {
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		// setOverScrollMode exists only from API level 9, so older versions skip it.
		if (Build.VERSION.SDK_INT >= 9) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				Res.getResourceId("layout",
						"yyh_accountcenter_listview_header"), null);
		setDividerHeight(0);

		arrowImage = (ImageView) headerView.findViewById(Res.getResourceId(
				"id", "yyh_center_arrow"));
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressImage = (ImageView) headerView.findViewById(Res.getResourceId(
				"id", "yyh_center_progressbar"));
		tipsText = (TextView) headerView.findViewById(Res.getResourceId("id",
				"yyh_center_tv_update_tips"));
		lastUpdateText = (TextView) headerView.findViewById(Res.getResourceId(
				"id", "yyh_center_tv_lastupdatetime"));
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The header is measured before any layout pass: width from its own layout params with no
		// parent size, and height unspecified unless a fixed height is set, which yields its
		// natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();
		// Top padding of minus the height moves the header fully out of view; pulling shrinks this
		// offset.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so it sits at list position 0.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Up turns the arrow 180 degrees in 250 ms and down turns it back in 200 ms; fill-after
		// keeps the arrow at the end angle.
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
		state = 3;
		refreshEnabled = false;
	}

	public ZCListView(Context context) {
		super(context);
		init(context);
	}

	public ZCListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public boolean onTouchEvent(MotionEvent touchEvent) {
		// Action 0 is down, 2 is move and 1 is up.
		if (refreshEnabled)
			switch (touchEvent.getAction()) {
			case 0:
				if (firstVisibleItem == 0 && !touchStarted) {
					touchStarted = true;
					startY = (int) touchEvent.getY();
				}
				break;

			case 2:
				int curY = (int) touchEvent.getY();
				// A move can begin the pull when the finger went down before the list reached the
				// top.
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					startY = curY;
				}
				// Moves are ignored while refreshing, so dragging cannot start a second refresh.
				if (state != 2 && touchStarted && state != 4) {
					if (state == 0) {
						// setSelection(0) keeps the list pinned at the top while the header is
						// dragged.
						setSelection(0);
						if ((curY - startY) / 3 < headerHeight
								&& curY - startY > 0) {
							state = 1;
							updateHeader();
						} else if (curY - startY <= 0) {
							state = 3;
							updateHeader();
						}
					}
					if (state == 1) {
						setSelection(0);
						// Example with a 60 px header: a 90 px pull gives 30, below 60, so state 1
						// with padding -60 + 30 = -30; a 180 px pull gives 60 and reaches release
						// with padding 0, the header fully shown; moving back to or above the
						// start returns to idle and hides the header.
						if ((curY - startY) / 3 >= headerHeight) {
							state = 0;
							pullReleased = true;
							updateHeader();
						} else if (curY - startY <= 0) {
							state = 3;
							updateHeader();
						}
					}
					if (state == 3 && curY - startY > 0) {
						state = 1;
						updateHeader();
					}
					// Both padding formulas equal distance / 3 minus headerHeight; in release the
					// header can be pulled past its height, which adds space above it.
					if (state == 1) {
						headerView.setPadding(0, -1 * headerHeight
								+ (curY - startY) / 3, 0, 0);
					}
					if (state == 0) {
						headerView.setPadding(0, (curY - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;

			case 1:
				// On lift a short pull collapses to idle and a pull past the threshold starts the
				// refresh; during a refresh the state is kept.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeader();
					}
					if (state == 0) {
						state = 2;
						updateHeader();
						if (refreshListener != null)
							refreshListener.onRefresh();
					}
				}
				// Reset on every lift so the next gesture measures from a new start point.
				touchStarted = false;
				pullReleased = false;
				break;
			}
		// The event always reaches ListView, so scrolling and clicks keep working during a pull.
		return super.onTouchEvent(touchEvent);
	}

	private void updateHeader() {
		switch (state) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressImage.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// The arrow flips up to show that lifting now refreshes.
			arrowImage.startAnimation(rotateUpAnim);
			tipsText.setText("松开刷新");
			break;

		case 1:
			progressImage.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// Only a return from release flips the arrow back down; a first pull just shows the
			// text.
			if (pullReleased) {
				pullReleased = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnim);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;

		case 3:
			// Idle hides the header again and resets the arrow image.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressImage.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(Res.getResourceId("drawable",
					"yyh_arrow_down"));
			tipsText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		case 2:
			// Zero padding keeps the whole header visible while refreshing.
			headerView.setPadding(0, 0, 0, 0);
			progressImage.setVisibility(View.VISIBLE);
			// The progress image's background must be an AnimationDrawable, or this cast throws.
			AnimationDrawable animationDrawable = (AnimationDrawable) progressImage
					.getBackground();
			animationDrawable.start();
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	public static interface OnRefreshListener {

		public abstract void onRefresh();
	}

	/**
	 * Call after the work started by onRefresh ends: it returns to idle, which hides the header,
	 * and stamps the update text with the current time to the minute.
	 */
	public void onRefreshComplete() {
		state = 3;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日  HH:mm");
		String dateFormatted = simpleDateFormat.format(new Date());
		lastUpdateText.setText((new StringBuilder("最近更新:")).append(
				dateFormatted).toString());
		updateHeader();
	}

	/**
	 * This overloads ListView.setAdapter(ListAdapter) rather than overriding it, so only calls
	 * whose argument is typed BaseAdapter stamp the update text; this stamp includes seconds.
	 */
	public void setAdapter(BaseAdapter adapter) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日  HH:mm:ss");
		String dateFormatted = simpleDateFormat.format(new Date());
		lastUpdateText.setText((new StringBuilder("最近更新:")).append(
				dateFormatted).toString());
		super.setAdapter(adapter);
	}

}
