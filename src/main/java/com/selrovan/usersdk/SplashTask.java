/*
 * Holds the splash screen for animTime milliseconds on a background thread. It then, on the UI
 * thread, calls the static listener's onAnimOver and finishes the activity.
 */
package com.selrovan.usersdk;

import android.os.AsyncTask;

final class SplashTask extends AsyncTask<Void, Void, Void> {
    final YYHSplashActivity activity;

    SplashTask(YYHSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(activity.animTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        YYHSplashActivity.mListener.onAnimOver();
        activity.finish();
    }
}
