package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YYHAccountCenter extends FragmentActivity
{
	private int orientation = 1;
	private int loginId;
	private String loginKey;
	private int startPage;
	private AccountPagerAdapter pagerAdapter;

	/**
	 * Static, so it is shared by every instance and read through the class.
	 */
	static Account currentAccount;
	private FragCenterFirstPage firstPage;
	FragCenterActivePage activePage;
	FragCenterMainFeaturePage mainFeaturePage;
	private FragCenterAboutPage aboutPage;
	private FragCenterPay payPage;
	private FragCenterTipsPageNew tipsPage;

	public YYHAccountCenter()
	{
	}

	ViewPager pager;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Res.setPkgName(getPackageName());
		// Must run before setContentView, or the window feature request throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!AccountManager.isLogin(this))
		{
			finish();
			return;
		}
		currentAccount = AccountManager.getCurrentUser();
		boolean success = false;
		Intent intent;
		if ((intent = getIntent()) != null)
		{
			loginId = GlobalUtil.getLoginId();
			loginKey = GlobalUtil.getLoginKey();
			startPage = intent.getIntExtra("startPage", 0);
			// The activity closes unless both a login id and a key are available.
			if(loginId != 0 && !TextUtils.isEmpty(loginKey))
			{
				orientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// 1 keeps portrait; every other value becomes landscape (0).
				if(orientation == 1)
					orientation = 1;
				else
					orientation = 0;
				setRequestedOrientation(orientation);
				boolean isFullScreen = intent.getBooleanExtra("fullscreen", true);
				if(isFullScreen)
	                getWindow().setFlags(1024, 1024);
				
				success = true;
			}
		}
		
        if(!success)
        {
            finish();
            return;
        }
        setContentView(Res.getResourceId("layout", "yyh_accountcenter_layout"));
        UserSdkManager.getInstance(this, null);
        UserSdkManager.requestTicketRefresh();
        pager = (ViewPager)findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        
        pages = new ArrayList();
        
        firstPage = new FragCenterFirstPage();
        activePage = new FragCenterActivePage();
        mainFeaturePage = new FragCenterMainFeaturePage();
        mainFeaturePage.setActivity(this);
        aboutPage = new FragCenterAboutPage();
        payPage = new FragCenterPay();
        tipsPage = new FragCenterTipsPageNew();
        
        // Insertion order must match the tab indices: 0 first, 1 active, 2 tips, 3 pay, 4 main
        // feature, 5 about.
        pages.add(firstPage);
        pages.add(activePage);
        pages.add(tipsPage);
        pages.add(payPage);
        pages.add(mainFeaturePage);
        pages.add(aboutPage);
        
        // Created after pages is filled.
        pagerAdapter = new AccountPagerAdapter(this, getSupportFragmentManager());
        
        initTabs();
        
        pager = (ViewPager)findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(startPage);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        
        initTabListeners();
	}

	protected void onResume()
	{
		super.onResume();
		installedApps = getPackageManager().getInstalledApplications(0);
	}
	
	protected void onStop()
	{
		super.onStop();
	}
	protected void onDestroy()
	{
		super.onDestroy();
	}

	public void onBackPressed() {
		// Tabs 2 and 3 first let their page handle back internally, and the activity closes only
		// when the page cannot go back.
		if(currentTab == 2)
		{
			if(tipsPage != null && tipsPage.isCanBack())
			{
				tipsPage.goBack();
				return;
			}
		}else if(currentTab == 3)
		{
		    if(payPage != null && payPage.canBack())
		    {
		        payPage.goBack();
		        return;
		    }
		}
		super.onBackPressed();
	}
	
	ArrayList pages;
	
	private int currentTab = 0;
	
	private TextView[] tabViews;
	float tabWidth;
	private float cursorWidth;
	ImageView cursorView;
	float cursorOffset;
	
	private void initTabs() {
		tabViews = new TextView[6];
		tabViews[0] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_shouye"));
		tabViews[1] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_huodong"));
		tabViews[4] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_jingpin"));
		tabViews[5] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_about"));
		tabViews[2] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_tips"));
		tabViews[3] = (TextView)findViewById(Res.getResourceId("id","yyh_center_tv_pay"));
		for(int i = 0; i < tabViews.length; i ++) {
			tabViews[i].setTextColor(this.getResources().getColor(Res.getResourceId("color","yyh_center_unselected")));
		}
		cursorView = (ImageView)findViewById(Res.getResourceId("id","yyh_center_cursor"));
		// In landscape the longer display side is used as the width, whichever way the display
		// reports it.
		if(orientation == 0)
		{
			tabWidth = getWindowManager().getDefaultDisplay().getWidth() > getWindowManager().getDefaultDisplay().getHeight() ? getWindowManager().getDefaultDisplay().getWidth() : getWindowManager().getDefaultDisplay().getHeight();
		}else
		{
			tabWidth = getWindowManager().getDefaultDisplay().getWidth();
		}
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), Res.getResourceId("drawable", "yyh_cursor"));
		cursorWidth = bitmap.getWidth();
		// Centres the cursor within one sixth of the width. For example, a width of 720 and a
		// cursor of 60 give (120 - 60) / 2 = 30, and tab 2 sits at 30 + 240 = 270.
		cursorOffset = (tabWidth/6.0f - cursorWidth)/2.0f;
		updateCurrentTab(startPage, true);
	}
	
	protected void updateCurrentTab(int tab, boolean animate) {
		currentTab = tab;
		for(int index = 0; index < tabViews.length; index ++) {
			if(index == tab)
			{
				tabViews[index].setTextColor(this.getResources().getColor(Res.getResourceId("color","yyh_center_selected")));
				tabViews[index].invalidate();
			}
			else
			{
				tabViews[index].setTextColor(this.getResources().getColor(Res.getResourceId("color","yyh_center_unselected")));
				tabViews[index].invalidate();
			}
		}
		if(animate)
		{
			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorOffset + (tabWidth/6.0f * tab), 0);
			cursorView.setImageMatrix(matrix);
		}
	}

	private void initTabListeners()
	{
		for(int i = 0; i < tabViews.length; i ++)
		{
			tabViews[i].setOnClickListener(new TabClickListener2(this, i));
		}
		
		// Only the start page's fragment is asked to load up front.
		if(startPage == 4)
		{
		    mainFeaturePage.scheduleRefresh();
		}

        if(startPage == 1)
        {
            activePage.showListDelayed();
        }
	}

	// Places the cursor under the given tab, shifted by a sixth of the scroll offset
	static void moveCursor(YYHAccountCenter center, int position, int offsetPixels)
	{
		Matrix matrix = new Matrix();
		// A full-page scroll moves the cursor one tab, a sixth of the width. offsetPixels / 6 is
		// integer division, so 360 becomes 60.
		matrix.postTranslate(center.cursorOffset + center.tabWidth / 6.0f * position + offsetPixels / 6, 0);
		center.cursorView.setImageMatrix(matrix);
	}

    /**
     * Refreshed on every onResume and shared statically.
     */
    static List installedApps;
    
}
