/*
 * Shows the signed-in user's account center as a sized dialog. The header holds the avatar, the
 * names and the balance, and below it a three-page pager (account, gift, message) is driven by tab
 * labels and a sliding cursor image. onCreate checks AccountManager login and initParams first,
 * and only then sets up the HTTP handler, the layout, the window size, the views, the pages and
 * tabs, the header, and the balance request. The balance reply comes back through
 * handleSuccessMessage, matched by request id 218. Tab taps, page swipes and the recharge button
 * lead into updateCurrentTab, moveCursor and startPayYYHDou, which share the cursor geometry and
 * the isPaying flag.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.sdk.main.IAppPay;

import java.util.ArrayList;
import java.util.Locale;

public class YYHAccountCenterActivity extends
		YYHFragmentActivity implements View.OnClickListener, YYHFragmentActivity.HttpHanlderCallback {

	ViewPager pager;
	private ImageView closeButton;
	private WidgetCircleImageView avatarView;
	private Button rechargeButton;
	private TextView nicknameView, accountView, balanceView;
	private int loginId;
	private String loginKey;
	private ImageView msgUnreadDot;
	private ViewGroup.LayoutParams layoutParams;
	/**
	 * Both are read from the launching intent and default to 0: startPage picks the first outer
	 * page and tab, and msgFromPage is handed to the message page.
	 */
	private int startPage, msgFromPage;
	private TextView[] tabViews;
	ImageView cursorView;
	/**
	 * Cursor geometry in pixels, set once in initTabs: tabWidth is the dialog width, each tab
	 * spans a third of it, and cursorOffset centers the cursor image inside one third.
	 */
	float cursorOffset, tabWidth;
	private float cursorWidth;
	ArrayList fragments;
	private TabPagerAdapter pagerAdapter;
	boolean isPaying = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the login check or initParams fails, this stays false and the activity finishes
		// before any view is built.
		boolean success = false;
		if (AccountManager.isLogin(this)) {
			if(initParams()){
				initHttpHandler(this);
				setContentView(ResUtils.getLayout("yyh_activity_accountcenter"));
				// Must run before initBind and initTabs, which read layoutParams.width for the
				// cursor math and the message page width.
				layoutParams = GlobalUtils.setDialogSize(mActivity, 0.90, 0.90);
				initViews();
				initBind();
				Account account = AccountManager.getCurrentUser();
				bindAccount(account);
				mHttpService.queryBalance(mHttpHandler, account.userName,
						218);
				success = true;
			}
		}
		if (!success)
			finish();
	}
	
	private boolean initParams(){
		Intent i = getIntent();
		if(i!=null){
			loginId = GlobalUtils.getLoginId();
			loginKey = GlobalUtils.getLoginKey();
			startPage = i.getIntExtra("startPage", 0);
			msgFromPage = i.getIntExtra("msgFromPage", 0);
			// A nonzero login id and a non-empty key are both required, or onCreate finishes; the
			// fullscreen extra defaults to true.
			if(loginId!=0&&!TextUtils.isEmpty(loginKey)){
				i.getIntExtra("orientation", 1);
				GlobalUtils.setSensorOrientation(mActivity);
				boolean fullScreen = i.getBooleanExtra("fullscreen", true);
				if(fullScreen){
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				return true;
			}
		}
		return false;
	}
	
	private void initViews() {
		pager = (ViewPager) findViewById(ResUtils.getId("yyh_center_pagercontainer"));
		closeButton = (ImageView) findViewById(ResUtils.getId("iv_close"));
		avatarView = (WidgetCircleImageView) findViewById(ResUtils.getId("niv_icon"));
		rechargeButton = (Button) findViewById(ResUtils.getId("yyh_btn_chongzhi"));
		nicknameView = (TextView) findViewById(ResUtils.getId("yyh_tv_nickname"));
		accountView = (TextView) findViewById(ResUtils.getId("yyh_tv_account"));
		balanceView = (TextView) findViewById(ResUtils.getId("yyh_tv_sum"));
		msgUnreadDot = (ImageView) findViewById(ResUtils.getId("yyh_center_msg_unread"));
		closeButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		updateMsgUnread();
	}
	
	private void initBind(){
		// The pages are added as account, gift, message, the same order as tab indices 0, 1 and 2
		// in initTabs.
		fragments = new ArrayList();
		YYHAccountAccountFragment accountFragment = new YYHAccountAccountFragment(); 
		accountFragment.setOnAccountCallback(new AccountCallbackImpl(this));
		fragments.add(accountFragment);
		YYHAccountGiftFragment giftFragment = new YYHAccountGiftFragment();
		fragments.add(giftFragment);
		YYHAccountMsgFragment msgFragment = new YYHAccountMsgFragment();
		msgFragment.setOnLetterReadCallback(new UnReadCallbackImpl(this));
		Bundle bundle = new Bundle();
		bundle.putInt("fromPage", msgFromPage);
		bundle.putInt("activityWidth", layoutParams.width);
		msgFragment.setArguments(bundle);
		fragments.add(msgFragment);
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		initTabs();
		
		pager = (ViewPager) findViewById(ResUtils.getId("yyh_center_pagercontainer"));
		pager.setAdapter(pagerAdapter);
		// The pager is moved to startPage here, after being set to 0 above.
		pager.setCurrentItem(startPage);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		bindTabClicks();
	}

	/**
	 * 加载头像，账号信息
	 */
	final void bindAccount(Account account) {
		// The request queue that the app-list adapters share serves every bind.
		RequestQueue queue = AppListAdapter.obtainSharedQueue(mActivity);
		BitmapCache cache = new BitmapCache();
		ImageLoader loader = new ImageLoader(queue, cache);
		String nickname = TextUtils.isEmpty(account.nickName) ? account.openName
				: account.nickName;
		nicknameView.setText(nickname);
		accountView.setText(account.userName);
		// Only URLs beginning with "http" are loaded; otherwise the avatar keeps what the layout
		// shows.
		if (account.avatarUrl.startsWith("http"))
			avatarView.setImageUrl(account.avatarUrl, loader);
	}
	/**
	 * 绑定切换标签的监听
	 */
	private void bindTabClicks() {
		for(int i=0;i<tabViews.length;i++){
			tabViews[i].setOnClickListener(new AccountCenterTabClickListener(this, i));
		}
	}

	/**
	 * 初始化切换标签
	 */
	private void initTabs() {
		tabViews = new TextView[3];
		tabViews[0] = (TextView) findViewById(ResUtils.getId("yyh_center_tv_account"));
		tabViews[1] = (TextView) findViewById(ResUtils.getId("yyh_center_tv_gift"));
		tabViews[2] = (TextView) findViewById(ResUtils.getId("yyh_center_tv_msg"));
		
		for (TextView tabView : tabViews) {
			tabView.setTextColor(getResources().getColor(ResUtils.getColor("yyh_center_unselected")));
		}
		
		cursorView = (ImageView) findViewById(ResUtils.getId("yyh_center_cursor"));
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), ResUtils.getDrawable("yyh_cursor"));
		// Example: a 900 px dialog and a 100 px cursor give 300 px per tab and cursorOffset (300 -
		// 100) / 2 = 100.
		cursorWidth = bmp.getWidth();
		tabWidth = layoutParams.width;
		cursorOffset = (tabWidth/3 - cursorWidth)/2;
		updateCurrentTab(startPage, true);
	}
	/**
	 * 更改标签的提示状态
	 * 		是否有未读消息
	 */
	final void updateMsgUnread() {
		boolean letterUnread = PrefUtil.getBool(
				"key_private_letter_unread", false),
				notifyUnread = PrefUtil.getBool(
						"key_cp_notification_unread", false);
		// The dot shows if either stored flag is set and is hidden only when both are false.
		if (letterUnread || notifyUnread) {
			msgUnreadDot.setVisibility(View.VISIBLE);
		} else {
			msgUnreadDot.setVisibility(View.GONE);
		}
	}

	/**
	 * 网络请求回调接口
	 */
	@Override
	public void handleErrorMessage(Message msg) {
		
	}

	@Override
	public void handleSuccessMessage(Message msg) {
		HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
		switch (req.requestId) {
		case 218:
			String balanceData = (String) req.result;
			BalanceResult result = BalanceResult.parseBalance(balanceData);
			// Only a reply whose success is 1 updates the label; any other value leaves it as it
			// was.
			if (result.success == 1) {
				double balance = result.balance;
				// The amount is scaled by 10 and formatted with the US locale, so the decimal
				// point is a dot that parseDouble accepts; 0.5 becomes "5.00" and displays as 5.0.
				String s = String.format(Locale.US, "%.2f", 10*balance);
				balance = Double.parseDouble(s);
				balanceView.setText("余额：" + balance + "豆");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Recolors every tab, but moves the cursor only when positionChanged is true; with the numbers
	 * above, tab 2 puts it at 100 + 300 * 2 = 700 px.
	 */
	protected void updateCurrentTab(int tabIndex, boolean positionChanged) {
		for(int i=0;i<tabViews.length;i++){
			if(i==tabIndex){
				tabViews[i].setTextColor(getResources().getColor(ResUtils.getColor("yyh_center_selected")));
				tabViews[i].invalidate();
			}else{
				tabViews[i].setTextColor(getResources().getColor(ResUtils.getColor("yyh_center_unselected")));
				tabViews[i].invalidate();
			}
		}
		if (positionChanged) {
			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorOffset + tabWidth / 3 * tabIndex, 0);
			cursorView.setImageMatrix(matrix);
		}
	}

	/**
	 * 页面滑动时按偏移量移动游标
	 */
	void moveCursor(int position, int offsetPixels) {
		Matrix matrix = new Matrix();
		// offsetPixels / 3 is integer division; a 600 px swipe from page 0 adds 200 px, one tab
		// width when the page is as wide as the dialog.
		matrix.postTranslate(cursorOffset + tabWidth / 3 * position + offsetPixels / 3, 0);
		cursorView.setImageMatrix(matrix);
	}
	
	/**
	 * 充值
	 */
	public void startPayYYHDou(final Activity activity) {
		if(isPaying)
			return;
		// The flag is set before the account checks, and only the branch without account data
		// clears it here; after startCharge it stays set.
		isPaying = true;
		Account account = AccountManager.getCurrentUser();
		String appKey = account.userName;
		// Concatenation turns userId into text, so appUserId is never empty, and the check below
		// depends on userName.
		String appUserId = account.userId+"";
		AccountBean mAccountBean = new AccountBean();
		if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appUserId)) {
			// 充值流程
			mAccountBean.setLoginName(appKey); // 在平台的登录账号
			mAccountBean.setUserID(appUserId); // 在平台中的用户ID
			IAppPay.startCharge(activity, mAccountBean, new RechargeCallbackImpl(this, activity));
		} else {
			isPaying = false;
			GlobalUtils.showToast(activity, "请先登录");
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==ResUtils.getId("yyh_btn_chongzhi")){
			startPayYYHDou(mActivity);
		}else if(v.getId()==ResUtils.getId("iv_close")){
			finish();
		}
	}


}
