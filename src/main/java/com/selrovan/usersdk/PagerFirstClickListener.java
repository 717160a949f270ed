/*
 * On click, moves the dialog activity's view pager back to its first page, index 0.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class PagerFirstClickListener implements OnClickListener {
    private YYHLoginDialogActivity activity;

    PagerFirstClickListener(YYHLoginDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
