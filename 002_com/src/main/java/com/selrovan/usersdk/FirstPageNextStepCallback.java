/*
 * Refresh callback that sets captcha status 2 and binds the page to the current account. Unlike
 * the status-1 callback, it leaves the pending flag as it is.
 */
package com.selrovan.usersdk;

final class FirstPageNextStepCallback implements Refreshable {
	private FragCenterFirstPage page;

	FirstPageNextStepCallback(FragCenterFirstPage page) {
		this.page = page;
	}

	@Override
	public final void refresh() {
		this.page.setCaptchaStatus(2);
		this.page.bindBindingInfo(YYHAccountCenter.currentAccount);
	}
}
