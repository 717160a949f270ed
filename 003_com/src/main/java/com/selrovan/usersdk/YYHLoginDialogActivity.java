/*
 * Dialog-styled login and registration screen with two tabs in a ViewPager. If a login ticket is
 * stored, it shows a progress dialog and starts a ticket login instead of building any UI.
 * Otherwise it needs an intent, a CallBackListener and a configured app id and key; a missing id
 * or key is reported through the callback before it throws. Tab clicks and page swipes go through
 * listeners that use updateTabState and updateContentViewState. Pressing back reports a cancel
 * error to the callback.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录,注册Activity
 */
public class YYHLoginDialogActivity extends FragmentActivity {

	int TAB_LOGIN = 0;
	int TAB_REGIST = 1;

	/** 选项卡 **/
	protected TextView[] mTabViews = new TextView[2];

	/** 适配器 **/
	LoginPagerAdapter pagerAdapter;

	/** 登录fragment **/
	FragSign2 loginFragment;

	/** 注册fragment **/
	FragRegist registFragment;

	/** 存放fragment **/
	List fragments;

	/** 页面容器 **/
	ViewPager viewPager;

	/** 横竖屏 1:竖屏 0:横屏 **/
	static int orientation;

	/** 应用的id **/
	static int appId;
	/** 应用的key **/
	static String appKey;

	/** 回调 **/
	public static CallBackListener mCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before every Res lookup below, including the theme ids.
		Res.setPkgName(getPackageName());

		// setFinishOnTouchOutside exists from API 11, so older devices only get the low theme.
		if (Build.VERSION.SDK_INT >= 11) {
			this.setTheme(Res.getResourceId("style", "YYHDialogThemeHigh"));
			this.setFinishOnTouchOutside(false);
		} else {
			this.setTheme(Res.getResourceId("style", "YYHDialogThemeLow"));
		}

		// 去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		PasswordEncoder.init(this);

		// 获取本地登录票据
		String ticket = AccountStorage.getTicket();
		
		// The ticket path returns early: no layout, orientation or callback checks run here, and
		// mCallBack is handed to UserSdkManager instead.
		if(!TextUtils.isEmpty(ticket)){
			LoginUiHelper.showDialog("应用汇通行证\n登录中...", YYHLoginDialogActivity.this);
			UserSdkManager.getInstance(this, mCallBack).sendTicketLoginRequest(ticket,"");
			return ;
		}

		Intent intent = getIntent();
		if (intent != null) {
			orientation = intent.getIntExtra("orientation",
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The id and key come from AccountManager, not from the intent; only orientation is
			// read from the extras.
			appId = AccountManager.getAppId(this);
			appKey = AccountManager.getAppKey(this);

		} else {
			throw new IllegalArgumentException("参数没有传入");
		}

		if (mCallBack == null) {
			throw new IllegalArgumentException("没有传入CallBackListener");
		}

		// Each failure notifies the callback first, with code 201 for the id and 202 for the key,
		// and then throws.
		if (appId <= 0) {
			mCallBack.onLoginError(this, new LoginErrorMsg(
					201, "appid为空"));
			throw new IllegalArgumentException("appid为空");
		}

		if (TextUtils.isEmpty(appKey)) {
			mCallBack.onLoginError(this, new LoginErrorMsg(
					202, "appkey为空"));
			throw new IllegalArgumentException("appkey为空");
		}
		
		// 0 (landscape) is kept; any other value becomes portrait.
		setRequestedOrientation(orientation != 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : orientation);

		setContentView(Res.getResourceId("layout", "yyh_dialog_layout"));

		// 初始化tab
		mTabViews[TAB_LOGIN] = (TextView) findViewById(Res.getResourceId("id",
				"yyh_login"));
		mTabViews[TAB_REGIST] = (TextView) findViewById(Res.getResourceId("id",
				"yyh_regist"));

		// 更新tab状态
		updateTabState(TAB_LOGIN);

		mTabViews[TAB_LOGIN].setOnClickListener(new FirstTabClickListener(this));

		mTabViews[TAB_REGIST]
				.setOnClickListener(new SecondTabClickListener(this));

		fragments = new ArrayList(2);

		loginFragment = new FragSign2();
		registFragment = new FragRegist();

		// 登录页面
		fragments.add(loginFragment);
		// 注册页面
		fragments.add(registFragment);

		pagerAdapter = new LoginPagerAdapter(this,
				this.getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(Res.getResourceId("id",
				"yyh_pagercontainer"));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(TAB_LOGIN);
		viewPager.setOnPageChangeListener(new LoginPageChangeListener(
				YYHLoginDialogActivity.this));
	}

	/**
	 * 更新选项卡的背景,选中的为点击态
	 */
	protected void updateTabState(int currentIndex) {
		// Indices past the end are ignored, for example 2 with two tabs. The selected tab gets the
		// click background and every other tab gets the unclicked one.
		if ((currentIndex + 1) > mTabViews.length) {
			return;
		}

		mTabViews[currentIndex].setBackgroundResource(Res.getResourceId("drawable",
				"yyh_tab_click"));

		for (int i = 0; i < mTabViews.length; i++) {
			if (currentIndex != i) {
				mTabViews[i].setBackgroundResource(Res.getResourceId("drawable",
						"yyh_tabbg_unclick"));
			}
		}
	}

	protected void updateContentViewState(int currentIndex) {
		// Only the login page is told when it becomes current; the register index does nothing.
		if (currentIndex == TAB_LOGIN) {
			loginFragment.updateAreaState();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			// Back is consumed on key down and reported as code 100. The activity does not finish
			// here, and super never sees the key.
			case KeyEvent.KEYCODE_BACK:
				mCallBack.onLoginError(YYHLoginDialogActivity.this,
						new LoginErrorMsg(
								100, "取消登录"));
				return true;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
