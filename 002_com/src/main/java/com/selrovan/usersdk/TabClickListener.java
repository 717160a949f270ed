/*
 * Moves the login dialog's pager to the page at registTabIndex, and the pager then fires
 * onPageSelected on its page-change listeners.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TabClickListener
implements View.OnClickListener
{
    private YYHLoginDialogActivity activity;

    TabClickListener(YYHLoginDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.viewPager.setCurrentItem(this.activity.registTabIndex);
    }
}
