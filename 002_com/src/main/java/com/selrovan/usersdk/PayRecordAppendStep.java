/*
 * Appends a further batch of pay records to the expanded list. Each outcome, success or failure,
 * hides the footer. A failure shows a debug toast with the server text, or with a fixed fallback
 * when that text is empty.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

final class PayRecordAppendStep implements GetPayRecordStep {
		
		private FragCenterPay page;
		PayRecordAppendStep(FragCenterPay page) {
			this.page = page;
		}
		@Override
		public void doWhenSuccess(List records, int totalCount) {
			// A batch that arrives after the list has collapsed, so that canBack is false, is
			// dropped without touching the page.
			if (!page.canBack()) 
				return;
			page.endReached = true;
			if (page.payRecords==null) {
				page.payRecords = new ArrayList<>();
			}
			
			
			// pageIndex holds the total record count, not an index. PayListTouchListener compares
			// it with payRecords.size() to decide whether more remain.
			page.pageIndex = totalCount;
			page.payRecords.addAll(records);
			page.footerView.setVisibility(View.GONE);
			page.recordAdapter.notifyDataSetChanged();
		}

		@Override
		public void doWhenFailed(String info) {
			if (!TextUtils.isEmpty(info)) {
				GlobalUtil.showDebugToast(page.getActivity(), info);
			} else {
				GlobalUtil.showDebugToast(page.getActivity(), "6访问出错了");
			}
			
			page.footerView.setVisibility(View.GONE);
		}

		@Override
		public void doWhenNetFailed(String info) {
			if (!TextUtils.isEmpty(info)) {
				GlobalUtil.showDebugToast(page.getActivity(), info);
			} else {
				GlobalUtil.showDebugToast(page.getActivity(), "7访问出错了");
			}
			
			page.footerView.setVisibility(View.GONE);
		}
	}
