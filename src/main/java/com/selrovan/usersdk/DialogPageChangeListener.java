/*
 * Keeps the login dialog's tabs and content in step with its pager. When a page is selected, the
 * tab state is updated first and the content view second, both with the selected index, and scroll
 * events are ignored.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager;

final class DialogPageChangeListener
implements ViewPager.OnPageChangeListener
{
    private YYHLoginDialogActivity activity;

    DialogPageChangeListener(YYHLoginDialogActivity activity)
    {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    public final void onPageSelected(int index)
    {
        this.activity.updateTabState(index);
        this.activity.updateContentViewState(index);
    }
}
