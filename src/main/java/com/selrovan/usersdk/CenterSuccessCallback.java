package com.selrovan.usersdk;

final class CenterSuccessCallback implements ResultCallback {

	final FragCenterFirstPage page;
	
	CenterSuccessCallback(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	@Override
	public final void doWhenSuccess() {
		FragCenterFirstPage.hideSection(page, 2);
		// Uses the static YYHAccountCenter.currentUser as it is at that moment.
		page.updateViewByAccount(YYHAccountCenter.currentUser);
	}

	/**
	 * Failure leaves the page unchanged.
	 */
	@Override
	public final void doWhenFailed() 
	{
		
	}

}
