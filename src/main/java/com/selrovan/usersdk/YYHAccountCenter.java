package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

public class YYHAccountCenter extends FragmentActivity  {
    private int appId;
    private String appKey;
	private int startPage;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
    static AccountCenterOpenShopListener openShopListener;
    private FragCenterFirstPage firstPage;
    FragCenterActivePage activePage;
    FragCenterMainFeaturePage mainFeaturePage;
    private FragCenterAboutPage aboutPage;
    private FragCenterPay payPage;
    private FragCenterTipsPageNew tipsPage;
    private int currentTab = 0;//当前Tab页面索引  
    private TextView[] tabViews;
    ArrayList pages;
    ViewPager viewPager;
    private CenterPagerAdapter pagerAdapter;
    ImageView cursorView;
    float screenWidth;
    float cursorOffset;
    private float cursorBitmapWidth;
    static Account currentUser;
    public static AccountCenterListener mListener;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.setPkgName(getPackageName());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not being logged in closes the activity before any extras are read.
        if(AccountManager.isLogin(this)){
        	 currentUser=AccountManager.getCurrentUser();
        }else{
        	finish();
        	ToastUtil.showToast(this, "您尚未登录");
        	return;
        }
        boolean success=false;
        Intent intent = getIntent();
        if (intent != null) {
            appId = intent.getIntExtra("appid",0);
            appKey = intent.getStringExtra("appKey");
            startPage=intent.getIntExtra("startPage",0);
            // Both a nonzero appid and a non-empty appKey are required, or the activity finishes.
            if(appId!=0&&!TextUtils.isEmpty(appKey)){
            	orientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            	// Any requested orientation other than portrait becomes landscape.
            	orientation = ( (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            	this.setRequestedOrientation(orientation);
            	// Fullscreen is the default when the extra is absent.
            	if(intent.getBooleanExtra("fullscreen", true)){
                	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            	success=true;
            }
        }
        if(!success){
        	this.finish();
        	return;
        }
        this.setContentView(Res.getResourceId("layout","yyh_accountcenter_layout"));
        AccountController.init(this, null);
        AccountController.getAccountInfo();
        
        viewPager = (ViewPager) findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
	    viewPager.setAdapter(pagerAdapter);
	    viewPager.setCurrentItem(0);
	    viewPager.setOnPageChangeListener(new CenterPageChangeListener(this));
    
		// The order of pages must match the tab indices: 0 first, 1 active, 2 tips, 3 pay, 4 main
		// feature, 5 about. onBackPressed and bindTabClicks rely on these numbers.
		this.pages = new ArrayList();
		this.firstPage = new FragCenterFirstPage();
		this.activePage = new FragCenterActivePage();
		this.mainFeaturePage = new FragCenterMainFeaturePage();
		this.mainFeaturePage.setActivity(this);
		this.aboutPage = new FragCenterAboutPage();
		this.payPage = new FragCenterPay();
		this.tipsPage = new FragCenterTipsPageNew();
		this.pages.add(firstPage);
		this.pages.add(activePage);
		this.pages.add(tipsPage);
		this.pages.add(payPage);
		this.pages.add(mainFeaturePage);
		this.pages.add(aboutPage);
		this.pagerAdapter = new CenterPagerAdapter(this, getSupportFragmentManager());
	    initTabs();
	    
	    viewPager = (ViewPager) findViewById(Res.getResourceId("id","yyh_center_pagercontainer"));
	    viewPager.setAdapter(pagerAdapter);
	    // startPage is not range-checked against the six pages.
	    viewPager.setCurrentItem(startPage);
	    viewPager.setOnPageChangeListener(new CenterPageChangeListener(this));
	    bindTabClicks();
    }
    
    static List installedApps;
	@Override
	protected void onResume() {
		super.onResume();
		installedApps = this.getPackageManager().getInstalledApplications(0);
	}
	
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    
	
	 public void onBackPressed() {
	     // Back first steps back inside the tips or pay page when that page can, and only then
	     // leaves the activity.
	     if ((this.currentTab == 2) && (this.tipsPage != null) && (this.tipsPage.isCanBack())) {
	       this.tipsPage.goBack();
	       return;
	     }else if ((this.currentTab == 3) && (this.payPage != null) && (this.payPage.canBack())) {
		       this.payPage.goBack();
		       return;
		     }
	     super.onBackPressed();
	 }
	
  private void initTabs()
  {
    // Slots are filled by page index, not layout order, so tabViews[i] pairs with page i.
    this.tabViews = new TextView[6];
    this.tabViews[0] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_shouye")));
    this.tabViews[1] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_huodong")));
    this.tabViews[4] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_jingpin")));
    this.tabViews[5] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_about")));
    this.tabViews[2] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_tips")));
    this.tabViews[3] = ((TextView)findViewById(Res.getResourceId("id","yyh_center_tv_pay")));
    for(int i=0;i<tabViews.length;i++){
    		tabViews[i].setTextColor(getResources().getColor(Res.getResourceId("color","yyh_center_unselected")));
    }
    this.cursorView = ((ImageView)findViewById(Res.getResourceId("id","yyh_center_cursor")));
    if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
    	// In landscape the larger display side is taken as the width, whichever way the display
    	// reports it.
    	screenWidth = (getWindowManager().getDefaultDisplay().getWidth()>getWindowManager().getDefaultDisplay().getHeight())?
    			getWindowManager().getDefaultDisplay().getWidth():
    			getWindowManager().getDefaultDisplay().getHeight();
    }else{
    	screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }
     
    cursorBitmapWidth = (BitmapFactory.decodeResource(getResources(), Res.getResourceId("drawable","yyh_cursor")).getWidth());
    // Centers the cursor inside one sixth of the width. For example, a width of 1080 and a 60 px
    // cursor give (180 - 60) / 2 = 60.
    cursorOffset = ((screenWidth / 6f - cursorBitmapWidth) / 2f);
    
    updateCurrentTab(startPage,true);
  }
    
  protected void updateCurrentTab(int currentItem, boolean isAnim)
  {
    this.currentTab = currentItem;
    for (int i = 0; i < this.tabViews.length; i++) {
    	if(i==currentItem){
		    tabViews[i].setTextColor(getResources().getColor(Res.getResourceId("color","yyh_center_selected")));
		    tabViews[i].invalidate();
    	}else{
    		tabViews[i].setTextColor(getResources().getColor(Res.getResourceId("color","yyh_center_unselected")));
    	    tabViews[i].invalidate();
    	}
    }
    if (isAnim)
    {
    	Matrix matrix = new Matrix();
	        // Matrix默认是 单位矩阵，这里设置x的偏移量，
        matrix.postTranslate(screenWidth / 6f * currentItem + cursorOffset, 0f);
        cursorView.setImageMatrix(matrix);
    }
  }
    
  private void bindTabClicks()
  {
	    for(int i = 0; i < tabViews.length; i ++){	
	      this.tabViews[i].setOnClickListener(new TabClickListener(this, i));
	    }
	    // Only the start page is loaded here. Other pages load when their tab or page is selected.
	    if(startPage==4){
	    	mainFeaturePage.scheduleLoad();
	    }
	    if(startPage==1){
	    	activePage.scheduleLoadMore();
	    }
  }

  // 滑动时按页面位置和偏移像素移动游标
  static void moveCursor(YYHAccountCenter center, int position, int offsetPixels)
  {
	    Matrix matrix = new Matrix();
	    // Integer division maps a full-page drag onto one tab width. For example, 1080 px of drag
	    // moves the cursor 180 px.
	    matrix.postTranslate(center.cursorOffset + center.screenWidth / 6f * position + offsetPixels / 6, 0f);
	    center.cursorView.setImageMatrix(matrix);
  }
 

}
