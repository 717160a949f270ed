/*
 * Feeds the account center's pager from accountCenter.pages. Position and count come straight from
 * that list.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** 中央PAGER的数据提供者 */
final class AccountPagerAdapter extends FragmentStatePagerAdapter {
	private YYHAccountCenter accountCenter;

	public AccountPagerAdapter(YYHAccountCenter accountCenter, FragmentManager fm) {
		super(fm);
		this.accountCenter = accountCenter;
	}

	public final Fragment getItem(int index) {
		// Entries must be Fragments; anything else fails the cast.
		return (Fragment) accountCenter.pages.get(index);
	}

	public final int getCount() {
		return accountCenter.pages.size();
	}
	
	/**
	 * Both destroyItem overrides are empty and do not call super, so pages scrolled away are not
	 * removed by the adapter.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {

	}

}
