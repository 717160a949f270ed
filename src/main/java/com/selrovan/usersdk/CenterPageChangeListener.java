/*
 * Keeps the YYHAccountCenter tab strip in step with ViewPager swipes and starts page loads when
 * certain pages are reached.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class CenterPageChangeListener implements OnPageChangeListener {

    private YYHAccountCenter center;

    CenterPageChangeListener(YYHAccountCenter center) {
        this.center = center;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        YYHAccountCenter.moveCursor(center, position, positionOffsetPixels);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Passes false for a swipe, whereas TabClickListener passes true for a tap on a tab.
        center.updateCurrentTab(position, false);
        Log.d("AccountCenter", position + "");
        // Only pages 4 and 1 trigger loads, of mainFeaturePage and activePage respectively.
        if (position == 4) {
            center.mainFeaturePage.scheduleLoad();
        }
        if (position == 1) {
            center.activePage.scheduleLoadMore();
        }
    }

}
