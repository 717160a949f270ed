/*
 * Splash screen. onCreate requires mListener to be set beforehand and reads the orientation
 * (default 1, portrait) and display time (default 2000 ms) from the intent. It then shows the
 * splash layout and starts a SplashDelayTask that is given this activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class YYHSplashActivity extends Activity {

     /**
      * Display time in milliseconds; the 2000 ms start value is replaced by the animTime extra,
      * which itself defaults to 2000.
      */
     long animTime = 2 * 1000;

    private int orientation;

    /**
     * Static and must be assigned before the activity starts, or onCreate throws
     * IllegalArgumentException.
     */
    public static SplashListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Res.setPkgName(getPackageName());
        // 获得初始化 屏幕方向 初始化 窗口等并且获取回调
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            
            if (null == mListener) {
                throw new IllegalArgumentException("没有传入CallBackListener");
            }
            
            orientation = intent.getIntExtra("orientation", 1);
            
            animTime = intent.getLongExtra("animTime", 2 * 1000);
            
        } else {
            throw new IllegalArgumentException("参数没有传入");
        }
        
        // 0为横屏，其余一律竖屏
        setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        setContentView(Res.getResourceId("layout","yyh_splash_layout"));
        
        SplashDelayTask task = new SplashDelayTask(this);
        
        task.execute();
        
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true; //这样就屏蔽了返回键
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
