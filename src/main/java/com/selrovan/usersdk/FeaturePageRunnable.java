/*
 * Runnable that calls loadData on the FragCenterMainFeaturePage it was built with, on whichever
 * thread runs it.
 */
package com.selrovan.usersdk;

final class FeaturePageRunnable implements Runnable {

	final FragCenterMainFeaturePage page;
	
	
	FeaturePageRunnable(FragCenterMainFeaturePage fragCenterMainFeaturePage) {
		page = fragCenterMainFeaturePage;
	}

	@Override
	public final void run() {
		page.loadData();
	}

}
