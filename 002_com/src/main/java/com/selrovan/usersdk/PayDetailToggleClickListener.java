/*
 * Toggles the pay-record detail. If the page can go back, it collapses through goBack and stops.
 * Otherwise it expands: it hides aboveLayout, sets the text to "收起详情" and uses loginAccount as the
 * page account. It then moves any records held back by the paging step into the visible list,
 * marks endReached and refreshes the adapter.
 */
package com.selrovan.usersdk;

import android.view.View;

import java.util.ArrayList;

final class PayDetailToggleClickListener implements View.OnClickListener {
	private FragCenterPay page;
	
	PayDetailToggleClickListener(FragCenterPay page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		boolean canBack2 = page.canBack();
		if (canBack2) {
			page.goBack();
			return;
		}
		page.currentPage = -1;
		page.aboveLayout.setVisibility(View.GONE);
		
		page.moreText.setText("收起详情");
		page.pageAccount = page.loginAccount;
		// With no logged-in account the expand stops here, after the header has already been
		// hidden and relabelled.
		if (page.pageAccount == null) return;
		
		if (page.payRecords == null) {
			page.payRecords = new ArrayList<>();
		}
		
		// The held-back records go after the visible ones. Setting hiddenRecords to null keeps a
		// second expand from appending them twice.
		if (page.hiddenRecords != null) {
			page.payRecords.addAll(page.hiddenRecords);
			page.hiddenRecords = null;
		}
		
		page.loadedCount = page.payRecords == null ? 0 : page.payRecords.size();
		page.loadedCount = page.payRecords.size();
		
		page.endReached = true;
		
		page.recordAdapter.notifyDataSetChanged();
	}
}
