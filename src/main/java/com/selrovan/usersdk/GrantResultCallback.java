/*
 * Applies a claim result to its asset and redraws the list. The asset changes only when the
 * response's activityId matches. The redraw and the reset of page.requested happen on every
 * outcome, so the button always leaves its interim label.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseCode;

final class GrantResultCallback {
	
	private GrantClickListener listener;
	private final ActiveAsset asset;

	GrantResultCallback(GrantClickListener listener, ActiveAsset asset) {
		this.listener = listener;
		this.asset = asset;
	}

	public final void onGranted(ResponseCode code) {
		if (asset.id == code.activityId) {
			ActiveAsset asset = this.asset;
			// For example, leftCount 5 becomes 4, and getView then shows the claimed state with
			// the new code.
			asset.leftCount--;
			asset.code = code.code;
			asset.codeId = code.codeId;
			asset.grantUserId = code.grantUserId;
			asset.grantTime = code.grantTime;
			asset.grantchannel = code.grantchannel;
			listener.adapter.page.items.set(listener.adapter.page.items.indexOf(this.asset), asset);
		}
		
		listener.adapter.page.adapter.notifyDataSetChanged();
		listener.adapter.page.requested = false;
	}

	public final void doWhenFailed() {
		listener.adapter.page.adapter.notifyDataSetChanged();
		listener.adapter.page.requested = false;
	}

}
