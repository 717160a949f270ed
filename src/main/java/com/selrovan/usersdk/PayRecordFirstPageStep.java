/*
 * Handles the first pay-record response. It replaces the fragment's records and total, trims the
 * list to firstLimit, and moves the surplus into extraRecords. It then shows either the list or
 * the empty hint. Errors only show a debug toast with the message or a fallback.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

final class PayRecordFirstPageStep implements GetPayRecordStep
{
	private FragCenterPay fragment;

	PayRecordFirstPageStep(FragCenterPay fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void doWhenSuccess(List records, int total)
	{
		fragment.records = records;
		fragment.total = total;
		if (fragment.records != null && fragment.records.size() > 0)
		{
			// Example: with firstLimit 5 and 8 records, records holds items 0 to 4 and
			// extraRecords holds items 5 to 7. A size above pageLimit but not above firstLimit is
			// kept whole and leaves selectedPosition as it was.
			if (records.size() <= fragment.pageLimit)
			{
				fragment.selectedPosition = 0;//只有在少于一页的情况下才会被赋值为0
			}
			else if (records.size() > fragment.firstLimit)
			{
				Log.e("dev", new StringBuilder().append(fragment.firstLimit).toString());
				// The items are copied into new lists because subList is a view backed by the
				// incoming list.
				fragment.records = new ArrayList<PayModel>();
				fragment.records.addAll(records.subList(0, fragment.firstLimit));

				//把额外多出的记录设置到extraRecords中
				fragment.extraRecords = new ArrayList<PayModel>();
				fragment.extraRecords.addAll(records.subList(fragment.firstLimit, records.size()));
			}

			fragment.recordAdapter.notifyDataSetChanged();
			fragment.hintIcon.setVisibility(View.GONE);
			fragment.hintText.setVisibility(View.GONE);
			fragment.recordListView.setVisibility(View.VISIBLE);
			// The more link follows the server total, not the received size, so it shows whenever
			// more than firstLimit records exist in all.
			if (total <= fragment.firstLimit)
			{
				fragment.moreText.setVisibility(View.INVISIBLE);
			}
			else
			{
				fragment.moreText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			fragment.hintIcon.setVisibility(View.VISIBLE);
			fragment.hintText.setVisibility(View.VISIBLE);
			fragment.recordListView.setVisibility(View.GONE);
			fragment.moreText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void doWhenFailed(String msg)
	{
		if (!TextUtils.isEmpty(msg))
		{
			ToastUtil.showDebugToast(fragment.getActivity(), msg);
		}
		else
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					"访问出错了");
		}
	}

	@Override
	public final void doWhenNetFailed(String msg)
	{
		if (!TextUtils.isEmpty(msg))
		{
			ToastUtil.showDebugToast(fragment.getActivity(), msg);
		}
		else
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					"访问出错了");
		}
	}
}
