/*
 * Keeps the dialog activity's tabs and content in step with the pager: on each page selection it
 * updates the tab state and then the content state for that position, and scrolling events are
 * ignored.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    private YYHLoginDialogActivity activity;

    PagerPageChangeListener(YYHLoginDialogActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        this.activity.updateTabState(position);
        this.activity.updateContentViewState(position);
    }
}
