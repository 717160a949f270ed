/*
 * Reacts to a tab check in the message screen. The checked tab's unread preference is cleared, its
 * unread dot hidden, and the pager moved to its page: 0 for notify, 1 for letter.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class MsgTabCheckListener implements OnCheckedChangeListener {
	private YYHAccountMsgFragment fragment;

	MsgTabCheckListener(YYHAccountMsgFragment msgFragment) {
		this.fragment = msgFragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (fragment.notifyTab.getId() == checkedId) {
			PrefUtil.putBool("key_cp_notification_unread", false);
			fragment.notifyUnreadDot.setVisibility(View.GONE);
			fragment.pager.setCurrentItem(0);
		} else {
			if (fragment.letterTab.getId() == checkedId) {
				PrefUtil.putBool("key_private_letter_unread", false);
				fragment.letterUnreadDot.setVisibility(View.GONE);
				fragment.pager.setCurrentItem(1);
			}
		}
		// Runs after every check change, including an id that matches neither tab, and only if a
		// callback is set.
		if (fragment.unReadCallback != null) {
			fragment.unReadCallback.onUnReadCallback();
		}
	}
}
