/*
 * Applies the reply to a code claim made by GrantClickListener. A matching reply copies the
 * granted code, ids, time and channel into the entry and lowers leftCount by one. Both callbacks
 * redraw the list and clear requested so that another claim can go out.
 */
package com.selrovan.usersdk;

import java.util.List;

import com.selrovan.model.ResponseCode;

class GrantCallback {
	final GrantClickListener parent;
	private final ActiveAsset asset;

	public void onGranted(ResponseCode respcode) {
		// A response for another activity changes no asset, but the list is still redrawn and
		// requested is still cleared.
		if (asset.id == respcode.activityId) {
			ActiveAsset activeasset = asset;
			activeasset.leftCount--;
			asset.code = respcode.code;
			asset.codeId = respcode.codeId;
			asset.grantUserId = respcode.grantUserId;
			asset.grantTime = respcode.grantTime;
			asset.grantchannel = respcode.grantchannel;
			int i = parent.adapter.page.items.indexOf(asset);
			List list = parent.adapter.page.items;
			list.set(i, asset);
		}
		parent.adapter.page.adapter.notifyDataSetChanged();
		parent.adapter.page.requested = false;
	}

	public void onGrantDone() {
		// Redrawing rebuilds the button from the unchanged entry, which replaces the in-progress
		// label.
		parent.adapter.page.adapter.notifyDataSetChanged();
		parent.adapter.page.requested = false;
	}

	GrantCallback(GrantClickListener grantclicklistener,
			ActiveAsset activeasset) {
		this.parent = grantclicklistener;
		this.asset = activeasset;
	}
}
