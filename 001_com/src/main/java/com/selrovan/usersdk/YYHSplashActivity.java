/*
 * Shows a full-screen, title-less splash layout for a set time, then runs SplashFinishRunnable.
 * Callers start it through launch, which puts orientation and duration into the intent. onCreate
 * reads them back, applies the orientation and schedules the runnable on a Handler. onDestroy
 * cancels the runnable.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class YYHSplashActivity extends YYHFragmentActivity {

    private Handler mHandler;
    private SplashFinishRunnable splashRunnable;
    private long duration;
    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because a
        // no-title feature cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            orientation = intent.getIntExtra("orientation", 0);
            // When the intent is missing, orientation stays 0 and the splash lasts 3000 ms.
            duration = intent.getLongExtra("duration", 3000L);
        }
        // 获取packageName
        ResUtils.setPkgName(getPackageName());
        GlobalUtils.setScreenOrientation(this, orientation);
        setContentView(ResUtils.getLayout("yyh_activity_splash"));

        splashRunnable = new SplashFinishRunnable(this);
        mHandler = new Handler();
        mHandler.postDelayed(splashRunnable, duration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps it from firing after the activity is destroyed.
        mHandler.removeCallbacks(splashRunnable);
        mHandler = null;
    }

    /**
     * @param context  context
     * @param duration 闪屏显示时间
     *                 <code>1000</code>：即1秒，单位为毫秒
     * @param screen   屏幕方向
     */
    public static void launch(Context context, int screen, long duration) {
        Intent i = new Intent(context, YYHSplashActivity.class);
        i.putExtra("orientation", screen);
        i.putExtra("duration", duration);
        context.startActivity(i);
    }

}
