/*
 * Keeps the message tabs in step with swipes: page 0 checks the notify tab, page 1 checks the
 * letter tab, and any other index changes nothing. Scroll callbacks are ignored.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class MsgPageChangeListener implements OnPageChangeListener {
	private YYHAccountMsgFragment fragment;

	MsgPageChangeListener(YYHAccountMsgFragment msgFragment) {
		this.fragment = msgFragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			fragment.notifyTab.setChecked(true);
			break;
		case 1:
			fragment.letterTab.setChecked(true);
		}
	}
}
