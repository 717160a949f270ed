/*
 * Starts a claim request for one gift row. Once the guard passes, it shows a pending label on the
 * button, marks the fragment as loading, and records the row position in selectedIndex. It then
 * asks mHttpService to query the gift by id, with the fragment's mHttpHandler passed to receive
 * the reply.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ReceiveGiftListener implements OnClickListener {
	private GiftAdapter adapter;
	private final CouponItem gift;
	private final GiftViewHolder holder;
	private final int position;

	ReceiveGiftListener(GiftAdapter adapter, CouponItem gift, GiftViewHolder holder, int position) {
		this.adapter = adapter;
		this.gift = gift;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Only an unclaimed, running gift with codes left can be requested
		if ((gift.grantUserId > 0) || (gift.status != 0) || (gift.leftCount <= 0)
				|| (adapter.fragment.isLoading)) {
			return;
		}
		holder.actionButton.setText("领取中...");
		holder.actionButton.setBackgroundResource(ResUtils.getValue("drawable", "yyh_click_grey"));
		if (adapter.fragment.isLoading) {
			return;
		}
		// Nothing here clears isLoading, so clicks on any row return early until other code resets
		// it.
		adapter.fragment.isLoading = true;
		adapter.fragment.selectedIndex = position;
		adapter.fragment.mHttpService.queryActivityStatus(adapter.fragment.mHttpHandler, 119, adapter.fragment.ticket,
				adapter.fragment.mActivity.getPackageName(), gift.id);
	}
}
