package com.selrovan.usersdk;

final class LoginSuccessCallback implements ActionCallback {
	private FragCenterFirstPage page;

	LoginSuccessCallback(FragCenterFirstPage p) {
		page = p;
	}
	@Override public final void onComplete() {
		// Hides section 1, refreshes bind info, then clears initFlag.
		FragCenterFirstPage.hideSection(page, 1);
		page.updateBindInfo(YYHAccountCenter.currentUser);
		page.initFlag = false;
	}
}
