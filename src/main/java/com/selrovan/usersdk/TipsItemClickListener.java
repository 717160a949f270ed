/*
 * TipsListAdapter creates one for each bound row; a click opens that row's TipsItem through the
 * adapter page's showTipDetail.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TipsItemClickListener implements View.OnClickListener {

    private TipsListAdapter adapter;
    private final TipsItem item;

    TipsItemClickListener(TipsListAdapter adapter, TipsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.page.showTipDetail(this.item);
    }

}
