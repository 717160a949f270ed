/*
 * Callback that receives a BalanceModel after a balance query, with separate outcomes for success,
 * server-side failure and network failure.
 */
package com.selrovan.model;

import com.selrovan.usersdk.BalanceModel;

public interface GetPayBalanceStep {
	public void doWhenSuccess(BalanceModel model);
	public void doWhenFailed(BalanceModel model);
	public void doWhenNetFailed(BalanceModel model);
}
