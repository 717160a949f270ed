/*
 * Pager adapter whose pages are the fragments in the dialog activity's fragments list. The list is
 * read on every call, so the page count follows it.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

final class LoginPagerAdapter extends FragmentStatePagerAdapter {
    private YYHLoginDialogActivity activity;

    public LoginPagerAdapter(YYHLoginDialogActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    public final Fragment getItem(int position) {
        // Each item is cast to Fragment; a position outside the list makes the list access throw.
        return (Fragment)this.activity.fragments.get(position);
    }

    public final int getCount() {
        return this.activity.fragments.size();
    }

    /**
     * destroyItem, instantiateItem and isViewFromObject only delegate to the superclass.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }
}
