/*
 * Full-screen splash screen that runs a SplashTask bound to this activity. The caller must set
 * mListener before launching and may pass orientation and animTime extras. The back key is
 * swallowed, so it cannot close the splash early.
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
	
	private int orientation;
	
	/**
	 * Stays 2000 unless the animTime extra overrides it.
	 */
	long animTime = 2000;

	public static SplashListener mListener;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		Intent intent = getIntent();
		if (intent != null) {
			// Checked only when an intent exists; a missing listener throws before any layout is
			// set.
			if(mListener==null){
				throw new IllegalArgumentException("没有传入CallBackListener");
			}
			orientation = intent.getIntExtra("orientation",
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			animTime = intent.getLongExtra("animTime", 2000);
		}else{
			throw new IllegalArgumentException("参数没有传入");
		}
        // 0 (landscape) is kept and every other value becomes portrait.
        this.setRequestedOrientation(orientation != 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : orientation);
		// Res must already have its package name, since this activity does not set it.
		setContentView(Res.getResourceId("layout", "yyh_splash_layout"));

		final SplashTask task = new SplashTask(this);
		
		task.execute();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
