package com.selrovan.usersdk;

final class CenterSuccessCallback implements ResultCallback {

	final FragCenterFirstPage page;
	
	CenterSuccessCallback(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	@Override
	public final void doWhenSuccess() {
		FragCenterFirstPage.access$600(page, 2);
		// Uses the static YYHAccountCenter.accountInfo as it is at that moment.
		FragCenterFirstPage.access$700(page, YYHAccountCenter.accountInfo);
	}

	/**
	 * Failure leaves the page unchanged.
	 */
	@Override
	public final void doWhenFailed() 
	{
		
	}

}
