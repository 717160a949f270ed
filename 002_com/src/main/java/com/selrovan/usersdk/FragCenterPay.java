/*
 * Shows the logged-in account's avatar, nickname, balance and pay records in the account center,
 * and starts a recharge. onCreateView casts the host to YYHAccountCenter and takes a snapshot of
 * its current account. onViewCreated wires the listeners, sets the starting visibility and calls
 * refreshAccountInfo. That call sends the balance and first-page record requests through
 * UserSdkManager, each with a step object that is given this fragment. Paging state (payRecords,
 * loadedCount, endReached, hiddenRecords, currentPage) is shared with those steps and listeners
 * through package-visible fields and the static helpers.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.iapppay.mpay.main.SDKApi;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragCenterPay extends Fragment {

    YYHAccountCenter accountCenter;
    UserSdkManager apiClient;

    Account loginAccount;//当前登录的用户
    Account pageAccount;//当前页面显示的用户

    private RequestQueue requestQueue = null;
    private BitmapMemoryCache imageCache;
    private ImageLoader imageLoader;

	
	/*
	 * 底部"分页查看"
	 */
    List hiddenRecords;
    /**
     * goBack sets this back to -1 when it restores the main view.
     */
    int currentPage = -1;

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Logs an analytics event each time the fragment becomes visible to the user.
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) 
			LYPlatformAnalytics.onEvent("显示粮饷", null);
	}

    // 在更多详情界面列表中每页显示的项目数
    int pageSize = 5;

    // 支付相关
    boolean paymentPending = false;

    // 存储每一条支付的原始记录
    List payRecords;

    // 支付记录适配器
    PayRecordAdapter recordAdapter;

    // 列表视图中”正在加载中“项目
    View footerView;

    // 记录已经加载记录数量
    int loadedCount = 0;

    // 记录支付记录的当前页
    int pageIndex = 0;

    // 在滚到当前可视范围最后一条之前loadThreshold个位置时开始翻页加载
    int loadThreshold = 3;

    // 所有记录是否都加载完毕
    boolean endReached = false;

	
	/*
	 * UI
	 */
	
	/*
	 * 无记录
	 */
    private LinearLayout emptyLayout;
	
	/*
	 * 有记录
	 */
    private RelativeLayout mainContent;
    
    /*
     * 正常
     */
    //可滑动
    private ScrollView scrollView;
    //上部各项目
    RelativeLayout aboveLayout;
    //右上角充值按钮
    private TextView chargeText;
    //头像
    private NetworkImageView yueMoneyImage;
    //昵称
    private TextView nickNameText;
    //用户余额
    TextView yueDouText;

    //收入信息列表
    MyNoScollListView recordList;
    //更多详情
    TextView moreText;

    //开通按钮
    private TextView openButton;

    //惠慧提醒
    TextView huihuiHintText;
    //惠慧箭头
    ImageView huihuiHintImage;
    
    //收入
    TextView title1Text;
    //支出
    TextView title2Text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         *  计算每页item个数
         */
        //保证列表中底部"x/x"可以显示在屏幕中
        pageSize = (getActivity().getWindowManager().getDefaultDisplay().getHeight() - GlobalUtil.dpToPx(getActivity(), 360))/ GlobalUtil.dpToPx(getActivity(), 41);//每个item的高度是41dp
        // The rows get the screen height left after 360dp for the upper area, at 41dp each. If
        // dpToPx gives 1080 px for 360dp and 123 px for 41dp on a 1920 px screen, then (1920 -
        // 1080) / 123 = 6 rows. Integer division gives 0 or less when under 41dp remain, so that
        // case falls back to 3.
        pageSize = pageSize <= 0 ? 3 : pageSize;
        int smallHeight = GlobalUtil.dpToPx(getActivity(), 100);
        // Paging starts this many rows before the end: 60% of a page, truncated. So 6 rows give 3,
        // and 1 row gives 0, which is raised to 1.
        loadThreshold = (int) (pageSize * 0.6);
        loadThreshold = loadThreshold <= 0 ? 1 : loadThreshold;

        /*
         * 用于下载头像
         */
        requestQueue = Volley.newRequestQueue(getActivity());
        // Avatars load through Volley's ImageLoader with an in-memory bitmap cache, and the queue
        // lives until onDestroy.
        imageCache = new BitmapMemoryCache();
        imageLoader = new ImageLoader(requestQueue, imageCache);

    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatch threads, so no further avatar requests are processed after
        // the fragment is destroyed.
        if(requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A null inflater is replaced with one built from the host activity.
        if(inflater == null)
            inflater = LayoutInflater.from(getActivity());

        // The fragment only works inside YYHAccountCenter; any other host fails the cast, and that
        // failure is rethrown as a RuntimeException.
        try{
            accountCenter = (YYHAccountCenter)getActivity();
        }catch (Exception e){
            throw new RuntimeException("big ERROR; fragCenter**U2 fargment 不应该与其他Activity中实例化");
        }

        /*
         * 当前用户:当次登陆(未更新前)
         */
        loginAccount = YYHAccountCenter.currentAccount;
        /*
         * YYHAccount管理器,用于发送请求
         */
        apiClient = UserSdkManager.getInstance(accountCenter, null);

        //加载视图
        View rootView = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_pay"), container, false);
        return rootView;
    }

    public FragCenterPay(){
        new HashMap();
        new PayHandler(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //无记录.同时佣来表示"用户未登录游戏"
        emptyLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_ll_empty"));
        view.findViewById(Res.getResourceId("id", "yyh_tv_empty_message"));
        //主内容
        mainContent = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_rl_main_content"));
        //可滑动
        scrollView = (ScrollView) view.findViewById(Res.getResourceId("id", "yyh_sv"));
        //上部各项目
        aboveLayout = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_rl_above"));
        //头像
        yueMoneyImage = (NetworkImageView) view.findViewById(Res.getResourceId("id", "yyh_iv_yue_money"));
        //用户余额
        yueDouText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_yue_dou"));
        //收入支出ListView
        recordList = (MyNoScollListView) view.findViewById(Res.getResourceId("id", "yyh_lv_pay_record"));
        //收入支出更多详情
        moreText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_more"));
        //惠慧提醒
        huihuiHintText = (TextView)view.findViewById(Res.getResourceId("id", "yyh_tv_huihui_hint"));
        //惠慧箭头
        huihuiHintImage = (ImageView)view.findViewById(Res.getResourceId("id", "yyh_iv_huihui_hint"));
        //开通按钮区域
        view.findViewById(Res.getResourceId("id", "yyh_ll_open"));
        //开通按钮
        openButton = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_btn_open"));
        //收入
        title1Text = (TextView) view.findViewById(Res.getResourceId("id", "title1"));
        //支出
        title2Text = (TextView) view.findViewById(Res.getResourceId("id", "title2"));
        nickNameText = (TextView) view.findViewById(Res.getResourceId("id", "tv_name"));


        /*
         * ListView Footer
         */
        footerView = LayoutInflater.from(this.getActivity())
                .inflate(Res
                        .getResourceId(
                                "layout",
                                "yyh_account_center_listview_footer"),
                        null);
        // The loading footer starts hidden; loadMoreRecords makes it visible when it asks for
        // another page.
        footerView.setVisibility(View.GONE);

        /*
         * 记录Adapter
         */
        recordAdapter = new PayRecordAdapter(FragCenterPay.this);
        recordList.setAdapter(recordAdapter);

        chargeText = (TextView) view.findViewById(Res.getResourceId("id", "tv_charge"));

        /*
         * 点击开通
         */
        openButton.setOnClickListener(new StartYYHDouPayClickListener(this));

        /*
         * 滚动界面
         */
        scrollView.setOnTouchListener(new PayListTouchListener(this));
        /*
         * 是否进入子界面
         */
        moreText.setOnClickListener(new PayDetailToggleClickListener(this));
        /*
         * 唤起收入界面
         */
        title1Text.setOnClickListener(new IncomeTabClickListener(this));
        /*
         * 唤起支付界面
         */
        title2Text.setOnClickListener(new PaymentTabClickListener(this));
        /*
         * 充值
         */
        chargeText.setOnClickListener(new RechargeClickListener(this));

        /*********************************************************************ui**/
        boolean isLogin = true;

        // Starting state before any data: the record list and the "more details" link are hidden,
        // and the hint text and its arrow are shown.
        recordList.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        huihuiHintImage.setVisibility(View.VISIBLE);
        huihuiHintText.setVisibility(View.VISIBLE);

        emptyLayout.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);
        huihuiHintText.setText(Res.getResourceId("string", "yyh_chongzhi_tixing1"));
        /***********************************************************************ui**/

        /*
         * 在本地获取已有信息视图
         */
        refreshAccountInfo();
    }

    public void startPayYYHDou(Activity where) {
        // The flag blocks a second charge while one is open. It stays true until
        // resetPaymentPending runs; until then every later call returns without charging.
        if(paymentPending)
            return;
        paymentPending = true;
        // The charge parameters come from PayManager, and the outcome goes to a PayResultCallback
        // built with this fragment.
        SDKApi.startCharge(where, PayManager.getChargeYYHDouParam(), new PayResultCallback(this));
    }


    /*
     * 是否回到"收入"主界面
     */
    public boolean canBack() {
        // Returns false before onViewCreated has bound the views. Otherwise it returns true
        // exactly when the upper area is hidden, which is the state goBack undoes.
        if(aboveLayout == null)
            return false;
        else
            return aboveLayout.getVisibility() == View.GONE;
    }

    /*
     * 回到"收入"主界面
     */
    public void goBack() {
        // Restores the main view: the upper area is shown, the paging flags are reset and the
        // "more details" link becomes clickable again.
        currentPage = -1;
        moreText.setText("更多详情");
        aboveLayout.setVisibility(View.VISIBLE);
        endReached = false;
        moreText.setClickable(true);
        // Trims the list back to one page and keeps the rest in hiddenRecords. With 12 records and
        // pageSize 5, records 5 to 11 are appended to hiddenRecords and payRecords becomes the
        // first 5. hiddenRecords is appended to, not replaced, across calls, and payRecords must
        // already be set.
        if(payRecords.size() > pageSize){
            if(hiddenRecords == null)
                hiddenRecords = new ArrayList();
            hiddenRecords.addAll(payRecords.subList(pageSize, payRecords.size()));//以后可以再添加
            List cutList = new ArrayList();
            // Copying into a new ArrayList detaches the page from the old list, since subList is
            // only a view of its backing list.
            cutList.addAll(payRecords.subList(0, pageSize));
            payRecords = cutList;
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新头像/昵称
     * 重新获取余额/收入详情
     * */
    void refreshAccountInfo() {
        /*
         * 获取一切够着小界面的初始数据
         */
        pageAccount = loginAccount;
        // With no logged-in account nothing is requested, and the header keeps whatever it showed
        // before.
        if(pageAccount == null)
            return;
        yueMoneyImage.setImageUrl(pageAccount.avatarUrl, imageLoader);//头像
        nickNameText.setText(pageAccount.nickName);//昵称
        // Both requests are only sent here; the balance and the records are filled in by their
        // step callbacks.
        getPayBalance(pageAccount);//余额
        getPayIncome(pageAccount);//收入记录
    }


    /*
     * 获取余额
     */
    public void getPayBalance(Account account) {
        // Asks for the balance by userName; BalanceStep receives the reply.
        apiClient.requestPayBalance(new BalanceStep(this), account.userName);
    }

    /**
     * 获取收入记录
     */
    public void getPayIncome(Account account) {
        // Fetches the first window of records: offset 0, count 20.
        apiClient.requestPayRecords(new PayRecordPagingStep(this), account.userName, 0, 20);
    }

    /**
     * 获取支出记录
     */
    public void getPayPayment(Account account) {
        // Asks for the same first window of 20, but through requestPayRecordsSecond and its own
        // step.
        apiClient.requestPayRecordsSecond(new PayRecordPagingStepAlt(this), account.userName, 0, 20);
    }

    /*
     * 加载下一页收入记录,最多加载200条
     */
    static void loadMoreRecords(FragCenterPay pay) {
        // Creates the list on first use. Once more than 200 records are held, no further page is
        // requested; at exactly 200, one more page still loads.
        if(pay.payRecords == null)
            pay.payRecords = new ArrayList();
        else if(pay.payRecords.size() > 200)
            return;
        pay.endReached = false;
        // The next page starts at the number of records already held; with 40 records the request
        // asks for offset 40, count 20.
        pay.loadedCount = pay.payRecords.size();
        pay.footerView.setVisibility(View.VISIBLE);
        // Falls back to the login account when refreshAccountInfo has not yet set pageAccount.
        if(pay.pageAccount == null)
            pay.pageAccount = pay.loginAccount;
        pay.apiClient.requestPayRecords(new PayRecordMoreStep(pay), pay.pageAccount.userName, pay.loadedCount, 20);
    }

    /*
     * 支付结束,允许再次发起支付
     */
    static void resetPaymentPending(FragCenterPay pay, boolean result) {
        // Clears the guard that startPayYYHDou set, whatever the result is.
        pay.paymentPending = false;
    }
}
