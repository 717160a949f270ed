/*
 * While a finger moves over the pay-record list in the expanded state, it fetches more records
 * when the conditions below hold.
 */
package com.selrovan.usersdk;

import android.view.MotionEvent;
import android.view.View;

final class PayListTouchListener implements View.OnTouchListener {
	private FragCenterPay page;
	PayListTouchListener(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			boolean canBack1 = page.canBack();
			// All four conditions must hold: the page can go back, at most 2 rows sit past the
			// last visible one, fewer records are loaded than the total in pageIndex, and
			// endReached is true. For example, 20 loaded with last visible 18 gives 2 and triggers
			// if the total is above 20.
			if ((canBack1) && (page.payRecords.size() - page.recordList.getLastVisiblePosition() <= 2)
					&& (page.payRecords.size()< page.pageIndex) && (page.endReached)) {
				page.getCommonPayRecord2();
			}
		}
		// Returning false lets the list go on handling the touch, so scrolling still works.
		return false;
	}
}
