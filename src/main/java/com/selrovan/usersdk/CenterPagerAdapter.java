/*
 * Serves the fragments already held in YYHAccountCenter.pages to the center's ViewPager, one per
 * page index.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class CenterPagerAdapter extends FragmentStatePagerAdapter {

    private YYHAccountCenter center;

    public CenterPagerAdapter(YYHAccountCenter center, FragmentManager fm) {
        super(fm);
        this.center = center;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) center.pages.get(position);
    }

    @Override
    public final int getCount() {
        return center.pages.size();
    }

    /**
     * The empty override skips FragmentStatePagerAdapter's removal of off-screen fragments, so a
     * page fragment is not torn down when it scrolls away.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Same for the older View-based overload.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {

    }
}
