/*
 * Serves the message fragment's prebuilt fragments list to the pager, with page i being element i.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class MsgPagerAdapter extends FragmentStatePagerAdapter {
	private YYHAccountMsgFragment fragment;

	public MsgPagerAdapter(YYHAccountMsgFragment accountMsgFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = accountMsgFragment;
	}

	/**
	 * Both overloads do nothing and skip the superclass, so FragmentStatePagerAdapter's own
	 * teardown of pages that leave the pager never runs.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Fragment getItem(int paramInt) {
		return (Fragment) fragment.fragments.get(paramInt);
	}

	@Override
	public int getCount() {
		return fragment.fragments.size();
	}
}
