/*
 * Selects a fixed page index when its tab view is clicked: the center's tab state is updated
 * first, then viewPager moves to that page.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListener implements OnClickListener {

    private final int index;
    private YYHAccountCenter center;

    TabClickListener(YYHAccountCenter center, int index) {
        this.center = center;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        center.updateCurrentTab(index, true);
        center.viewPager.setCurrentItem(index);
    }

}
