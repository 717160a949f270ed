/*
 * Runnable that closes the given splash activity by calling finish when it runs.
 */
package com.selrovan.usersdk;

/** 结束闪屏活动 */
final class SplashFinishRunnable implements Runnable {
	private YYHSplashActivity activity;
	
	SplashFinishRunnable(YYHSplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 结束活动
		activity.finish();
	}
}
