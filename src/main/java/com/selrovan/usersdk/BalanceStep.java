/*
 * Shows the account balance in beans. It multiplies by 10, rounds to two decimals, then prints the
 * result as a double: a balance of 1.5 gives "15.00", which shows as "15.0豆". Failures show the
 * server message, or a fixed fallback when the model is null. Locale.US keeps the decimal point a
 * dot, so parseDouble accepts the formatted string on devices whose locale uses a comma.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetPayBalanceStep;

import java.util.Locale;

final class BalanceStep implements GetPayBalanceStep {
	private FragCenterPay page;
	BalanceStep(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void doWhenSuccess(BalanceModel model) {
		if (model != null) {
			/*
			 * 转换成应用豆 balance 1000 1000 * 10 
			 */
			page.yueDouText.setText(String.valueOf(
					Double.parseDouble(String.format(Locale.US, "%.2f", model.balance * 10)))
					+ "豆");
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "1访问出错了");
		}
	}

	@Override
	public void doWhenFailed(BalanceModel model) {
		if (model != null) {
			GlobalUtil.showDebugToast(page.getActivity(), model.msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), (model != null ? model.msg : "2访问出错了"));
		}
	}

	@Override
	public void doWhenNetFailed(BalanceModel model) {
		if (model != null) {
			GlobalUtil.showDebugToast(page.getActivity(), model.msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), (model != null ? model.msg : "3访问出错了"));
		}
	}
}
