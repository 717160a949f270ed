/*
 * On click, moves the dialog activity's view pager to the page at its registTabIndex, which is
 * read at click time.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class PagerCurrentClickListener implements OnClickListener {
    private YYHLoginDialogActivity activity;

    PagerCurrentClickListener(YYHLoginDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(this.activity.registTabIndex);
    }
}
