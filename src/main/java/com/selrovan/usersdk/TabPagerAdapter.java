/*
 * Serves the account center's fragments to a ViewPager straight from the activity's fragments
 * list, so page count and order follow that list.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主页分页适配器
 */
final class TabPagerAdapter extends FragmentStatePagerAdapter {

	private YYHAccountCenterActivity activity;
	
	public TabPagerAdapter(YYHAccountCenterActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Both destroyItem overrides are empty, so the base class never removes or saves the state of
	 * off-screen fragments.
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Fragment getItem(int index) {
		return (Fragment) activity.fragments.get(index);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
}
