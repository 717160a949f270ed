/*
 * Reads the clicked view's tag as a TipsItem and hands it to the page's showTipDetail.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TipsTagClickListener implements View.OnClickListener {

    private FragCenterTipsPageNew page;

    TipsTagClickListener(FragCenterTipsPageNew page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        TipsItem tipsItem = (TipsItem) v.getTag();
        page.showTipDetail(tipsItem);
    }

}
