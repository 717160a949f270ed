/*
 * A ListView that measures itself tall enough to hold every row instead of scrolling.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyNoScollListView extends ListView {

	public MyNoScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyNoScollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Does nothing; the list is always measured at its full height.
	 */
	public void setCanScoll(boolean isScoll) {
		
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size fits the 30 bits MeasureSpec leaves after its two mode bits; AT_MOST lets the
		// list take only the height its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
