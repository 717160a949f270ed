/*
 * On a move event, loads more pay records when canBack holds, at most two records lie past the
 * last visible row, fewer than total are held, and isLoading is set. It returns false, so the
 * touch is not consumed.
 */
package com.selrovan.usersdk;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class LoadMoreTouchListener implements OnTouchListener {

	private FragCenterPay fragment;

	LoadMoreTouchListener(FragCenterPay pay) {
		fragment = pay;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE
				&& fragment.canBack()
				&& fragment.records.size()
				- fragment.recordListView.getLastVisiblePosition() <= 2
				&& fragment.records.size() < fragment.total
				&& fragment.isLoading) {
			fragment.loadMoreRecords();
		}
		return false;
	}
}
