/*
 * Appends a later page of pay records to the fragment's list, updates the total and hides the
 * loading footer. Errors show a toast and also hide the footer.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

final class PayRecordNextPageStep implements GetPayRecordStep
{
	private FragCenterPay fragment;

	PayRecordNextPageStep(FragCenterPay fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void doWhenSuccess(List records, int total)
	{
		// The result is dropped when canBack() is false, which leaves records, total and the
		// footer as they were.
		if (!fragment.canBack())
		{
			return;
		}
		fragment.isLoading = true;
		// Creates the list if none exists yet, so the page can be appended.
		if (fragment.records == null)
		{
			fragment.records = new ArrayList<PayModel>();
		}
		fragment.total = total;
		fragment.records.addAll(records);
		fragment.footerView.setVisibility(View.GONE);
		fragment.recordAdapter.notifyDataSetChanged();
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
		fragment.footerView.setVisibility(View.GONE);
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
		fragment.footerView.setVisibility(View.GONE);
	}
}
