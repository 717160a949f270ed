/*
 * On click, passes the fragment's activity to YYHAccountCenter.openShopListener. It does nothing
 * when no listener is set.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ShopClickListener implements OnClickListener {

	private FragCenterPay fragment;

	ShopClickListener(FragCenterPay pay) {
		fragment = pay;
	}

	public void onClick(View v) {
		if (YYHAccountCenter.openShopListener != null)
			YYHAccountCenter.openShopListener
					.openShop(fragment.getActivity());
	}
}
