/*
 * On click, requests the item list for the stored ticket through UserSdkManager. An
 * AccountListCallback hands the result back to this listener's page, and the click is then logged
 * as an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;

final class AccountSwitchClickListener implements View.OnClickListener{
    FragCenterFirstPage page;

    AccountSwitchClickListener(FragCenterFirstPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ListCallback listCallback = new AccountListCallback(this);
        UserSdkManager.getInstance(page.getActivity(), null).requestItems(AccountStore.getTicket(), listCallback);
        LYPlatformAnalytics.onEvent("点击切换帐号按钮", null);
    }
}
