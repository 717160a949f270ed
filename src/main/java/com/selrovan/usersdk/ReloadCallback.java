package com.selrovan.usersdk;

final class ReloadCallback implements ActionCallback {
	private FragCenterFirstPage page;

	ReloadCallback(FragCenterFirstPage p) {
		page = p;
	}
	@Override public final void onComplete() {
		// Hides section 2 and refreshes bind info but leaves initFlag unchanged.
		FragCenterFirstPage.hideSection(page, 2);
		page.updateBindInfo(YYHAccountCenter.currentUser);
	}
}
