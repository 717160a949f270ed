/*
 * Moves the login dialog's pager back to its first page, index 0, on click.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TabBackClickListener
implements View.OnClickListener
{
    private YYHLoginDialogActivity activity;

    TabBackClickListener(YYHLoginDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.viewPager.setCurrentItem(0);
    }
}
