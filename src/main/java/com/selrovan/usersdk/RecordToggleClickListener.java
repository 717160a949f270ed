/*
 * Toggles the pay record view. If the fragment can go back, it goes back. Otherwise it clears the
 * selection, hides the top layout and changes the button text. When a current user exists, it then
 * appends any extraRecords to records and drops them. Finally it sets start to the new record
 * count and isLoading to true, which LoadMoreTouchListener requires, and refreshes the adapter.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class RecordToggleClickListener implements OnClickListener {
	private FragCenterPay fragment;

	RecordToggleClickListener(FragCenterPay fragCenterPay) {
		fragment = fragCenterPay;
	}

	public void onClick(View view) {
		if (fragment.canBack()) {
			fragment.goBack();
		} else {
			fragment.selectedPosition = -1;
			fragment.topLayout.setVisibility(View.GONE);
			fragment.moreText.setText("收起记录");
			fragment.currentAccount = AccountManager
					.getCurrentUser();
			if (fragment.currentAccount == null)
				return;
			if (fragment.records == null)
				fragment.records = new ArrayList<PayModel>();
			if (fragment.extraRecords != null) {
				fragment.records.addAll(fragment.extraRecords);
				fragment.extraRecords = null;
			}
			fragment.start = fragment.records == null ? 0 : fragment.records
					.size();
			fragment.start = fragment.records.size();
			fragment.isLoading = true;
			fragment.recordAdapter.notifyDataSetChanged();
		}
	}
}
