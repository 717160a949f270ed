/*
 * Open-shop listener that returns false for any activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;

final class NoOpenShopListener implements AccountCenterOpenShopListener {
    @Override
    public final boolean openShop(Activity activity) {
        return false;
    }
}
