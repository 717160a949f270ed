/*
 * Refresh callback that sets captcha status 1, binds the page to the current account's binding
 * info, then clears the page's pending flag.
 */
package com.selrovan.usersdk;

final class FirstPageCompleteCallback implements Refreshable {
	private FragCenterFirstPage page;

	FirstPageCompleteCallback(FragCenterFirstPage page) {
		this.page = page;
	}

	@Override
	public final void refresh() {
		this.page.setCaptchaStatus(1);
		this.page.bindBindingInfo(YYHAccountCenter.currentAccount);
		this.page.pending = false;
	}
}
