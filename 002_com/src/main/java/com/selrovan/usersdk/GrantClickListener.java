/*
 * Claims a code for one activity entry when its button is clicked. It returns early unless the
 * entry is open, unclaimed and has codes left, and no claim is already in flight. Users who are
 * neither third-party logins nor activated get a toast and are sent to tab 0. Otherwise it greys
 * the button, sets requested and asks UserSdkManager for a code, and GrantCallback handles the
 * reply.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class GrantClickListener implements OnClickListener {
	ActiveListAdapter adapter;

	private final ActiveAsset asset;

	private final ViewHolder2 holder;

	GrantClickListener(ActiveListAdapter activelistadapter,
			ActiveAsset activeasset, ViewHolder2 userholder) {
		this.adapter = activelistadapter;
		this.asset = activeasset;
		this.holder = userholder;
	}

	@Override
	public final void onClick(View view) {
		if (asset.grantUserId > 0L)
			return;
		if (asset.status != 0)
			return;
		if (asset.leftCount <= 0)
			return;
		// requested marks a claim in flight, and GrantCallback clears it, so the page sends one
		// claim at a time.
		if (adapter.page.requested)
			return;
		if (!"way_third".equals(AccountManager.getCurrentUser().loginWay)
				&& !AccountManager.getCurrentUser().actived) {
			GlobalUtil.showToast(adapter.page.getActivity(), "请先绑定手机或邮箱，激活账号");
			YYHAccountCenter user = ((YYHAccountCenter) adapter.page
					.getActivity());
			user.updateCurrentTab(0, true);
			return;
		}
		// This in-progress label stays until GrantCallback redraws the list.
		holder.actionButton.setText("领取中...");
		int i = Res.getResourceId("drawable", "yyh_click_grey");
		holder.actionButton.setBackgroundResource(i);
		adapter.page.requested = true;
		UserSdkManager.getInstance(adapter.page.getActivity(), null)
				.requestRecords(asset.id, new GrantCallback(this, asset));
	}
}
