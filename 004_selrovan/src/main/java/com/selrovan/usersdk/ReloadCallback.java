package com.selrovan.usersdk;

final class ReloadCallback implements ActionCallback {
	private FragCenterFirstPage page;

	ReloadCallback(FragCenterFirstPage p) {
		page = p;
	}
	@Override public final void onComplete() {
		// Sets state 2 and refreshes bind info but leaves initFlag unchanged.
		FragCenterFirstPage.setLoginState(page, 2);
		page.updateBindInfo(YYHAccountCenter.currentUser);
	}
}
