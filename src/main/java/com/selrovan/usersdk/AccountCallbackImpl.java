/*
 * Handles the account page's callbacks for the account center activity: onUpdate rebinds the
 * current user and asks for its balance, and onFinish logs out locally and closes the hosting
 * screen.
 */
package com.selrovan.usersdk;

import com.telmevia.sdk.YYHSDKAPI;

/**
 * 帐号回调实现
 *
 */
final class AccountCallbackImpl implements YYHAccountAccountFragment.OnAccountCallback {
	
	private YYHAccountCenterActivity activity;
	
	AccountCallbackImpl(YYHAccountCenterActivity activity) {
		this.activity = activity;
	}
	
	public void onUpdate() {
		// Binds the current user first, then refreshes that user's balance with request 218.
		Account account = AccountManager.getCurrentUser();
		
		activity.bindAccount(account);
		
		// 更新用户余额
		activity.mHttpService.queryBalance(activity.mHttpHandler,
                account.userName, 218);
	}

	public void onFinish() {
		// The stored tickets and the current user are cleared before the optional external
		// onLogout listener runs.
		YYHSDKAPI.showToolbar(false);
		AccountStore.removeTicketsFromFile();
		AccountManager.clearCurrentUser();
		if (YYHSDKAPI.accountCallback != null) {
			YYHSDKAPI.accountCallback.onLogout();
		}
		GlobalUtils.showToast(activity.mActivity, "帐号退出");
		activity.mActivity.finish();
	}
}
