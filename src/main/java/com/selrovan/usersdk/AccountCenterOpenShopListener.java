package com.selrovan.usersdk;

import android.app.Activity;

/**
 * The host's shop, opened from the pay page; returns whether it opened.
 */
public interface AccountCenterOpenShopListener {

	public boolean openShop(Activity activity);
}
