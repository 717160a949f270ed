/*
 * Holds the splash screen for activity.animTime milliseconds off the UI thread. Then, back on the
 * UI thread, it notifies the static YYHSplashActivity.mListener and finishes the activity.
 */
package com.selrovan.usersdk;

import android.os.AsyncTask;

final class SplashTask extends AsyncTask
{
    private YYHSplashActivity activity;

    SplashTask(YYHSplashActivity activity)
    {
        this.activity = activity;
    }

    protected final Object doInBackground(Object params[])
    {
        return this.waitSplashDelay();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute((Void)obj);
        YYHSplashActivity.mListener.onFinish();
        activity.finish();
    }

    private Void waitSplashDelay()
    {
        try
        {
            Thread.sleep(activity.animTime);
        }
        catch (InterruptedException interruptedexception)
        {
            // An interrupt only cuts the wait short, because null is still returned and
            // onPostExecute still notifies and finishes.
            interruptedexception.printStackTrace();
        }
        return null;
    }
}
