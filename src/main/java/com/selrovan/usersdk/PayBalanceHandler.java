/*
 * Shows the result of a GetPayBalanceStep request on a FragCenterPay screen by writing into the
 * fragment's view fields, and reports each failure with a debug toast. Each of the three callbacks
 * treats a null model as an error and shows the same fallback message.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.GetPayBalanceStep;

final class PayBalanceHandler implements GetPayBalanceStep
{
	private FragCenterPay fragment;

	PayBalanceHandler(FragCenterPay fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void doWhenSuccess(BalanceModel m)
	{
		if (m != null)
		{
			// The balance is multiplied by ten and printed as a double, so a balance of 1.5 shows
			// as "15.0" followed by the suffix.
			fragment.yueDouText.setText(m.balance * 10D + "豆");
			if (m.balance != 0.0D)
			{
				fragment.yueMoneyIcon.setVisibility(View.VISIBLE);
				fragment.yueAskText.setVisibility(View.INVISIBLE);
			}
			else
			{
				fragment.yueMoneyIcon.setVisibility(View.INVISIBLE);
				fragment.yueAskText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					"访问出错了");
		}
	}

	@Override
	public final void doWhenFailed(BalanceModel m)
	{
		if (m != null)
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					m.msg);
		}
		else
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					"访问出错了");
		}
	}

	@Override
	public final void doWhenNetFailed(BalanceModel m)
	{
		if (m != null)
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					m.msg);
		}
		else
		{
			ToastUtil.showDebugToast(fragment.getActivity(),
					"访问出错了");
		}
	}
}
