/*
 * Supplies the login dialog's pager with fragments taken directly from the activity's fragments
 * list, so the page count is that list's size and page n is element n.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

final class DialogPagerAdapter extends FragmentStatePagerAdapter
{
    private YYHLoginDialogActivity activity;

    public DialogPagerAdapter(YYHLoginDialogActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.activity = activity;
    }

    public final int getCount()
    {
        // The list must not change size without notifying the adapter, because the pager checks
        // this count against its cached value.
        return this.activity.fragments.size();
    }

    public final Fragment getItem(int position)
    {
        return (Fragment)this.activity.fragments.get(position);
    }

    /**
     * These View-based overloads only delegate to the superclass.
     */
    @Override
    public final void destroyItem(View view, int position, Object object)
    {
        super.destroyItem(view, position, object);
    }

    @Override
    public final Object instantiateItem(View view, int position)
    {
        return super.instantiateItem(view, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return super.isViewFromObject(view, object);
    }
}
