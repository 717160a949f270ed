/*
 * Starts a claim request for one asset when its row button is tapped. A request goes out only when
 * the asset has status 0, has no grant and still has codes left, and only when page.requested
 * shows no other claim in flight; GrantResultCallback resets that flag. A user who is not
 * activated gets a toast and is switched to tab 0 instead.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class GrantClickListener implements OnClickListener {
	
	private final ActiveAsset asset;
	private final FirstPageViewHolder holder;
	ActiveListAdapter adapter;

	GrantClickListener(ActiveListAdapter adapter, ActiveAsset asset, FirstPageViewHolder holder) {
		this.adapter = adapter;
		this.asset = asset;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (asset.grantUserId <= 0 && asset.status == 0 && asset.leftCount > 0) {
			if (!adapter.page.requested) {
				if (!AccountManager.getCurrentUser().actived) {
					ToastUtil.showCenteredToast(adapter.page.getActivity(), "请先绑定手机或邮箱，激活账号");
					// The cast assumes the hosting activity is YYHAccountCenter.
					YYHAccountCenter fc = (YYHAccountCenter) adapter.page.getActivity();
					fc.updateCurrentTab(0, true);
					fc.viewPager.setCurrentItem(0);
				} else {
					holder.actionButton.setText("领取中...");
					int resId = Res.getResourceId("drawable", "yyh_click_grey");
					holder.actionButton.setBackgroundResource(resId);
					// Set before the request so that taps on any row are ignored until the
					// callback clears it.
					adapter.page.requested = true;
					AccountController.init(adapter.page.getActivity(), null).getActivityStatus(asset.id, new GrantResultCallback(this, asset));
				}
			}
		}
	}

}
