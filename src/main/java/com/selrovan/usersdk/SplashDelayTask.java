/*
 * Keeps the splash activity up for its animTime, in milliseconds, by sleeping on a background
 * thread. Then, on the UI thread, it notifies the static splash listener and finishes the
 * activity.
 */
package com.selrovan.usersdk;

import android.os.AsyncTask;

/**
 * 开场动画有时长的设定
 * 
 */
final class SplashDelayTask extends AsyncTask<Void, Void, Void> {

	private YYHSplashActivity splashActivity;

	SplashDelayTask(YYHSplashActivity splashActty) {
		this.splashActivity = splashActty;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// If the sleep is interrupted, the stack trace is printed and the task still
			// completes, so the listener fires early.
			Thread.sleep(this.splashActivity.animTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// 执行完毕后，执行回调
		YYHSplashActivity.mListener.onAnimOver();
		this.splashActivity.finish();
	}

}
