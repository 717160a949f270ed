/*
 * Has the same logic as PayRecordPagingStep. It replaces the pay-record list and total count, then
 * decides between the hint view and the list. Results above pageSize, and also above
 * loadThreshold, are split into a visible first page and hiddenRecords for later expansion.
 * Failure callbacks show a debug toast with the server text, or a fallback when that text is
 * empty.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

final class PayRecordPagingStepAlt implements GetPayRecordStep {
		
		private FragCenterPay page;
		PayRecordPagingStepAlt(FragCenterPay page) {
			this.page = page;
		}
		@Override
		public void doWhenSuccess(List records, int totalCount) {
			page.payRecords = records;
			page.pageIndex = totalCount;
			if ((page.payRecords != null) && (page.payRecords.size() > 0)) {
				// Small results, at or under loadThreshold, just set currentPage to 0 and keep
				// every record visible.
				if (page.payRecords.size() <= page.loadThreshold) {
					 page.currentPage = 0;
				} else if (page.payRecords.size() > page.pageSize) {
					android.util.Log.e("ycl", page.pageSize + "");
					
					page.payRecords = new ArrayList<>();
					// Worked example with pageSize 10 and 13 records: subList(0, 10) is shown and
					// subList(10, 13), three records, is held back.
					page.payRecords.addAll(records.subList(0, page.pageSize));
					
					page.hiddenRecords = new ArrayList<>();
					page.hiddenRecords.addAll(records.subList(page.pageSize, records.size()));
				}
				page.recordAdapter.notifyDataSetChanged();
				
				page.huihuiHintImage.setVisibility(View.GONE);
				page.huihuiHintText.setVisibility(View.GONE);
				page.recordList.setVisibility(View.VISIBLE);
				
				// The toggle shows only when the server total exceeds one page. For example, a
				// total of 10 with pageSize 10 hides it.
				if (totalCount <= page.pageSize) {
					page.moreText.setVisibility(View.INVISIBLE);
				} else {
					page.moreText.setVisibility(View.VISIBLE);
				}
			} else {
				// An empty or null result swaps the list for the hint image and text and removes
				// the toggle entirely.
				page.huihuiHintImage.setVisibility(View.VISIBLE);
				page.huihuiHintText.setVisibility(View.VISIBLE);
				page.recordList.setVisibility(View.GONE);
				page.moreText.setVisibility(View.GONE);
			}
		}

		@Override
		public void doWhenFailed(String info) {
			if (!TextUtils.isEmpty(info)) {
				GlobalUtil.showDebugToast(page.getActivity(), info);
			} else {
				GlobalUtil.showDebugToast(page.getActivity(), "4访问出错了");
			}
		}

		@Override
		public void doWhenNetFailed(String info) {
			if (!TextUtils.isEmpty(info)) {
				GlobalUtil.showDebugToast(page.getActivity(), info);
			} else {
				GlobalUtil.showDebugToast(page.getActivity(), "5访问出错了");
			}
		}
		
	}
