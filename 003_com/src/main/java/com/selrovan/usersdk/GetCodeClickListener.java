/*
 * Starts a claim for one row's Coupon when its button is clicked. The request goes out only if the
 * item has no grant yet, its status is 0, leftCount is positive and page.isRefreshing is false.
 * The flag is set here and cleared by GetCodeCallback, so at most one claim per page is in flight.
 */
package com.selrovan.usersdk;

import android.view.View;

final class GetCodeClickListener implements
		View.OnClickListener {
	final ActiveListAdapter adapter;
	private final Coupon item;
	private final CenterViewHolder holder;

	GetCodeClickListener(ActiveListAdapter activeListAdapter,
			Coupon coupon, CenterViewHolder centerViewHolder) {
		adapter = activeListAdapter;
		item = coupon;
		holder = centerViewHolder;
	}

	@Override
	public final void onClick(View view) {
		if (item.grantUserId <= 0L && item.status == 0
				&& item.leftCount > 0 && !adapter.page.isRefreshing) {
			// The in-progress label and grey background stay until the callback redraws the list.
			holder.logoutButton.setText("领取中...");
			holder.logoutButton
					.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
			adapter.page.isRefreshing = true;
			UserSdkManager instance = UserSdkManager.getInstance(
					adapter.page.getActivity(), null);
			instance.sendGetCodeRequest(item.id, new GetCodeCallback(this, item));
		}
	}
}
