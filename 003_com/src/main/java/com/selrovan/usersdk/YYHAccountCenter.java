/*
 * User center screen with five swipeable tabs in a ViewPager. It is only reachable when an account
 * is logged in and the launching intent carries an app id and key. onCreate checks login, reads
 * the intent options, sets the layout, requests fresh account info and then builds the tabs; a
 * failed check finishes the activity before any layout is set. A cursor image slides under the tab
 * titles: selectTab places it for a chosen tab and moveCursor follows page scrolling, both using
 * tabWidth and cursorOffset. Static fields hold the current account and the installed application
 * list for other classes in the package.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心activity
 *
 */
public class YYHAccountCenter extends FragmentActivity {

	/** 当前用户数据 **/
	static Account currentAccount;
	/** 应用的appid **/
	int appId;
	/** 应用的appkey **/
	String appKey;
	/** 初始显示的tab **/
	int startPage;
	/** 横竖屏 1:竖屏 0:横屏 **/
	int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	/** 页面容器 **/
	ViewPager viewPager;

	/** 存放五个页面的碎片 **/
	ArrayList fragments;

	/** viewpager适配器 **/
	CenterPagerAdapter pagerAdapter;

	/** 首页 fragment **/
	FragCenterFirstPage firstPage;
	/** 活动页fragment **/
	FragCenterActivePage activePage;
	/** 精品fragment **/
	FragCenterMainFeaturePage mainFeaturePage;
	/** 关于fragment **/
	FragCenterAboutPage aboutPage;

	/** 常玩攻略fragment **/
	FragCenterTipsPage tipsPage;

	/**
	 * Tab indices. They must match the order in which fragments are added and the slots of
	 * tabViews.
	 */
	final int TAB_FIRST = 0;
	final int TAB_ACTIVE = 1;
	final int TAB_TIPS = 2;
	final int TAB_FEATURE = 3;
	final int TAB_ABOUT = 4;

	/** 用来在切换选项卡时改变选项卡上标题样式的颜色 **/
	TextView[] tabViews;

	/** 选中tab的游标 **/
	ImageView cursorView;
	/** 平移长度 **/
	float cursorOffset;

	/** 宽度 **/
	float tabWidth;

	/** 选中游标宽度 **/
	float cursorWidth;

	public static AccountCenterListener mListener;
	
	/**
	 * Refreshed on every onResume; AppListAdapter logs its size.
	 */
	static List installedApps; 
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 判断登录
		if (AccountManager.isLogin(this)) {
			// 有登录用户
			currentAccount = AccountManager.getCurrentUser();
		} else {
			finish();
			LoginUiHelper.showToast(this, "您尚未登录");
			return;
		}

		// init must succeed before any layout is set; on false the activity closes without showing
		// anything.
		boolean success = init();

		// 获取参数不成功
		if (!success) {
			finish();
			return;
		}

		setContentView(Res.getResourceId("layout","yyh_accountcenter_layout"));
		
	
		//更新本地帐号信息
		UserSdkManager.getInstance(this, null).sendGetAccountInfo();
		
		initViewPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume, so apps installed while the screen was in the background are
		// counted on return.
		installedApps = getPackageManager().getInstalledApplications(0);
	};

	/**
	 * 获取传入的参数
	 * 
	 * @return 传参是否成功
	 */
	private boolean init() {
		Intent intent = getIntent();
		if (intent != null) {
			appId = intent.getIntExtra("appid", 0);
			appKey = intent.getStringExtra("appKey");
			startPage = intent.getIntExtra("startPage", 0);

			// An app id of 0 means the extra was missing, because 0 is the default passed to
			// getIntExtra.
			if (appId == 0 || TextUtils.isEmpty(appKey)) {
				// appid or appkey未填
				return false;
			}
			// 获取横竖屏,0横屏,1竖屏
			orientation = intent.getIntExtra("orientation",
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Normalizes the extra: 1 (portrait) stays portrait, and any other value, such as 0 or
			// 6, becomes landscape.
			orientation = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

			this.setRequestedOrientation(orientation);
			
			//全屏
			boolean fullscreen = intent.getBooleanExtra("fullscreen",true);
			if(fullscreen){
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

		} else {
			return false;
		}

		return true;
	}

	/**
	 * 初始化viewPage和viewPage中的选项卡
	 */
	private void initViewPage() {
		// 初始化viewpage
		viewPager = (ViewPager) findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new CenterPageChangeListener(this));
		// 初始化fragment
		fragments = new ArrayList();
		firstPage = new FragCenterFirstPage();
		activePage = new FragCenterActivePage();
		mainFeaturePage = new FragCenterMainFeaturePage();
		aboutPage = new FragCenterAboutPage();
		tipsPage = new FragCenterTipsPage();
		
		// Added in TAB_ order, so tips takes index 2 and feature takes index 3, which differs from
		// the order of the field declarations.
		fragments.add(firstPage);
		fragments.add(activePage);
		fragments.add(tipsPage);
		fragments.add(mainFeaturePage);
		fragments.add(aboutPage);
		
		
		
		pagerAdapter = new CenterPagerAdapter(this,
				this.getSupportFragmentManager());

		initTabs();
		
		// 初始化viewPager
		viewPager = (ViewPager) findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPage);
		viewPager.setOnPageChangeListener(new CenterPageChangeListener(this));
		// 绑定tab的点击事件监听
		bindTabListeners();
	};

	/**
	 * 初始化滑动条和tab
	 */
	private void initTabs() {
		// Five slots, one per TAB_ constant. Every title starts unselected before selectTab
		// highlights one.
		tabViews = new TextView[5];
		tabViews[TAB_FIRST] = (TextView) findViewById(Res.getResourceId("id","yyh_center_tv_shouye"));
		tabViews[TAB_ACTIVE] = (TextView) findViewById(Res.getResourceId("id","yyh_center_tv_huodong"));
		tabViews[TAB_FEATURE] = (TextView) findViewById(Res.getResourceId("id","yyh_center_tv_jingpin"));
		tabViews[TAB_ABOUT] = (TextView) findViewById(Res.getResourceId("id","yyh_center_tv_about"));
		tabViews[TAB_TIPS] = (TextView) findViewById(Res.getResourceId("id","yyh_center_tv_tips"));

		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(this.getResources().getColor(
					Res.getResourceId("color","yyh_center_unselected")));
		}
		cursorView = (ImageView) findViewById(Res.getResourceId("id","yyh_center_cursor"));
		
		if(orientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			tabWidth = getWindowManager().getDefaultDisplay().getWidth();
		}else{
			tabWidth = getWindowManager().getDefaultDisplay().getWidth()>getWindowManager().getDefaultDisplay().getHeight()?
					getWindowManager().getDefaultDisplay().getWidth():getWindowManager().getDefaultDisplay().getHeight();
		}
		
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				Res.getResourceId("drawable", "yyh_cursor")).getWidth();
		// Centers the cursor within one fifth of the width. For example, a width of 1080 and a
		// cursor 120 wide give (216 - 120) / 2 = 48.
		cursorOffset = (tabWidth / 5 - cursorWidth) / 2;
		selectTab(startPage);
	}

	/**
	 * tab切换选中
	 * 
	 * @param index
	 */
	final void selectTab(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			if (i == index) {
				tabViews[i].setTextColor(this.getResources().getColor(
						Res.getResourceId("color","yyh_center_selected")));
				tabViews[i].invalidate();
			} else {
				tabViews[i].setTextColor(this.getResources().getColor(
						Res.getResourceId("color","yyh_center_unselected")));
				tabViews[i].invalidate();
			}
		}
		Matrix matrix = new Matrix();
		// Tabs are tabWidth / 5 apart, so with the numbers above, tab 2 sits at 216 * 2 + 48 =
		// 480.
		matrix.postTranslate(tabWidth / 5 * index + cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	/**
	 * 选项卡的点击
	 */
	private void bindTabListeners() {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(new CenterTabClickListener(this, i));
		}
		// Pages that load on demand are started here when they are opened first: 3 is TAB_FEATURE
		// and 1 is TAB_ACTIVE.
		if(startPage == 3) {
			mainFeaturePage.scheduleLoad();
		}
		if (startPage == 1) {
			activePage.scheduleRefresh();
		}
	}

	/**
	 * 页面滑动时跟随移动游标
	 */
	static void moveCursor(YYHAccountCenter center, int position, int offsetPixels) {
		Matrix matrix = new Matrix();
		// offsetPixels spans a whole page width while the cursor moves one fifth of that. It is
		// divided as an int, so 540 gives 108 and any remainder is dropped. Position 1 with offset
		// 540 puts the cursor at 48 + 216 + 108 = 372.
		matrix.postTranslate(center.cursorOffset + center.tabWidth / 5.0F * position + offsetPixels / 5, 0.0F);
		center.cursorView.setImageMatrix(matrix);
	}

}
