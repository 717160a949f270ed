/*
 * Demo host activity. It sets the SDK's package name, starts the SDK splash with a
 * SplashAnimListener, and adds buttons that open the user center and hide or show the toolbar.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class YYHMainActivity extends Activity {
	YYHToolBar toolBar;
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set before setContentView because the layout id is looked up through Res.
		Res.setPkgName(getPackageName());

		setContentView(Res.getResourceId("layout","yyh_activity_main"));

		LinearLayout root = (LinearLayout) this.findViewById(Res.getResourceId("id",
				"yyh_container"));

		AccountManager.openYYHSplash(this, 
				1, 3000L, new SplashAnimListener(this));

		new Button(this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		Button open_uc = new Button(this);
		open_uc.setText("打开用户中心");
		open_uc.setOnClickListener(new AccountCenterClickListener(this));
		root.addView(open_uc, layoutParams);
		
		// The hide and show buttons start as visible and gone respectively. Both listeners receive
		// both buttons, so either one can swap them.
		final Button hide = new Button(this);
		
		final Button show = new Button(this);
		hide.setVisibility(View.VISIBLE);
		show.setVisibility(View.GONE);
		
		hide.setText("隐藏toolbar");
		hide.setOnClickListener(new ToolBarToggleListener(this, hide, show));
		root.addView(hide, layoutParams);
		
		show.setText("显示toolbar");
		show.setOnClickListener(new ShowMenuClickListener(this, hide, show));
		root.addView(show, layoutParams);
	}
	
}
