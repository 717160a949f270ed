/*
 * Applies a claim reply to the clicked Coupon. It then redraws the list and clears the page's
 * isRefreshing flag so another claim can start.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseCode;

final class GetCodeCallback implements AccountCallback {
	private final Coupon item;
	final GetCodeClickListener outer;

	GetCodeCallback(GetCodeClickListener getCodeClickListener, Coupon coupon) {
		outer = getCodeClickListener;
		item = coupon;
	}

	@Override
	public final void doWhenSuccess(ResponseCode responseCode, String data) {
		// A reply for a different activity id changes no item, but the list is still redrawn and
		// the flag cleared. On a match, the stock drops by one (leftCount 5 becomes 4), and the
		// granted code and grant details are stored on the item.
		if (item.id == responseCode.activityId) {
			Coupon item2 = item;
			item2.leftCount--;
			item.code = responseCode.code;
            item.codeId = responseCode.codeId;
            item.grantUserId = responseCode.grantUserId;
            item.grantTime = responseCode.grantTime;
            item.grantchannel = responseCode.grantchannel;
			outer.adapter.page.activeList.set(outer.adapter.page.activeList.indexOf(item), item);
		}
		outer.adapter.page.adapter.notifyDataSetChanged();
		outer.adapter.page.isRefreshing = false;
	}

	@Override
	public final void doWhenFailed() {
		// Failure only redraws the list, which puts the row's normal label back in place of the
		// in-progress text.
		outer.adapter.page.adapter.notifyDataSetChanged();
		outer.adapter.page.isRefreshing = false;
	}
}
