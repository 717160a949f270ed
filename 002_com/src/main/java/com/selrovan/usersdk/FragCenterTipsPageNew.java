/*
 * Shows a browsable set of tips: a category grid above an item list, and a detail panel with
 * title, time, web content and a recommendation list. onViewCreated hides both panels, shows a
 * loading message and requests the categories through UserSdkManager. The step callbacks and
 * adapters are given this fragment, and they reach its lists and views through package-visible
 * fields. Opening an item with showTipDetail switches to the detail panel and sets detailShowing,
 * which isCanBack reports and goBack clears.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragCenterTipsPageNew extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Logs an analytics event each time the page becomes visible to the user.
		super.setUserVisibleHint(isVisibleToUser);
		// 统计第三方可以统计
		if (isVisibleToUser)
			LYPlatformAnalytics.onEvent("显示锦囊", null);
	}

	GridView categoryGrid;
	GridView subCategoryGrid;
	ListView itemsList;

	BaseAdapter categoryAdapter;
	BaseAdapter subCategoryAdapter;
	BaseAdapter itemsAdapter;

	List categories;
	List subCategories;
	List tipsItems;
	int page = 0;

	private TextView backButton;

	// 是否正在显示详情, 还是当前处于选择目录的界面
	boolean detailShowing = false;

	TextView titleText;
	TextView timeText;
	LinearLayout recommendLayout;
	WebView contentWebView;

	RelativeLayout viewsLayout;
	RelativeLayout detailsLayout;

	TextView noTipsText;
	LinearLayout noTipsLayout;
	
	// 详情滚动视图
	ScrollView detailsScroll;

	/**
	 * SimpleDateFormat keeps internal state, so this shared instance must not be used from several
	 * threads at once.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Activity activity;
	/**
	 * The Handler is created when the fragment is constructed, so it posts to the looper of the
	 * thread that builds the fragment.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (inflater == null)
			inflater = LayoutInflater.from(getActivity());
		View rootView = inflater.inflate(
				Res.getResourceId("layout", "yyh_accountcenter_new_tips"),
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		activity = getActivity();
		// 一级选项
		categoryGrid = (GridView) view.findViewById(Res.getResourceId("id",
				"gv_tips_category"));
		// 二级选项
		subCategoryGrid = (GridView) view.findViewById(Res.getResourceId("id",
				"gv_tips_sub_category"));
		// 条目列表
		itemsList = (ListView) view.findViewById(Res.getResourceId("id",
				"lv_tips_items"));

		// 显示一级选项和条目列表, 隐藏二级选项
		categoryGrid.setVisibility(View.VISIBLE);
		// Sub-categories start hidden; loadTipsItems hides them again and clears their data.
		subCategoryGrid.setVisibility(View.GONE);
		itemsList.setVisibility(View.VISIBLE);

		// 视图
		viewsLayout = (RelativeLayout) view.findViewById(Res.getResourceId(
				"id", "rl_views"));
		// 细节
		detailsLayout = (RelativeLayout) view.findViewById(Res.getResourceId(
				"id", "rl_details"));

		// 返回按钮
		backButton = (TextView) view.findViewById(Res.getResourceId("id",
				"tv_btn_back"));

		// 细节 标题
		titleText = (TextView) view.findViewById(Res.getResourceId("id",
				"tv_title"));
		// 时间
		timeText = (TextView) view.findViewById(Res.getResourceId("id",
				"tv_time"));
		// 内容
		contentWebView = (WebView) view.findViewById(Res.getResourceId("id",
				"wv_content"));
		// 推荐
		recommendLayout = (LinearLayout) view.findViewById(Res.getResourceId(
				"id", "ll_recommend_list"));

		// 类目界面与详情界面先都隐藏
		viewsLayout.setVisibility(View.GONE);
		detailsLayout.setVisibility(View.GONE);

		// 滚动条
		detailsScroll = (ScrollView) view.findViewById(Res.getResourceId("id",
				"sv_webview"));
		// 加载中...
		noTipsText = (TextView) view.findViewById(Res.getResourceId("id",
				"tv_no_tips_msg"));
		noTipsLayout = (LinearLayout) view.findViewById(Res.getResourceId("id",
				"ll_tv_no_tips_msg"));
		// The message panel is shown first, with a loading text, while the category request below
		// is pending.
		noTipsLayout.setVisibility(View.VISIBLE);
		noTipsText.setText("加载中……");

		// 点击返回
		backButton.setOnClickListener(new ShowTipsPanelListener(this));

		// 请求"总类目"
		UserSdkManager.getInstance(getActivity(), null).requestCenterTips(
				new CategoriesStepCallback(this));

		// 刷新列表项
		itemsAdapter = new TipsItemsAdapter(this);
		// The items adapter is attached right after the category request is sent; that request
		// answers later through CategoriesStepCallback.
		itemsList.setAdapter(itemsAdapter);

	}

	/**
	 * One callback instance, created with the fragment, is reused for every item request.
	 */
	GetTipsItemsStep itemsStep = new TipsItemsStepCallback(this);

	int itemOffset = 0;

	protected boolean isCanBack() {
		// True only while the detail panel is open.
		return detailShowing;
	}

	protected void goBack() {
		// Shows the list panel again and hides the details; the detail views keep their content
		// until the next showTipDetail.
		viewsLayout.setVisibility(View.VISIBLE);
		detailsLayout.setVisibility(View.GONE);
		detailShowing = false;
	}

	// 显示某条锦囊的详情
	static void showTipDetail(FragCenterTipsPageNew fragment, TipsItem item) {
		// Switches panels and scrolls back to the top, so a new tip does not open at the previous
		// tip's scroll position.
		fragment.detailShowing = true;
		fragment.viewsLayout.setVisibility(View.GONE);
		fragment.detailsLayout.setVisibility(View.VISIBLE);
		fragment.detailsScroll.scrollTo(0, 0);
		fragment.titleText.setText(item.title);
		// item.time is taken as milliseconds since the epoch and shown as yyyy-MM-dd HH:mm:ss in
		// the device's default time zone.
		fragment.timeText.setText(fragment.dateFormat.format(new Date(item.time)));
		// A plain WebChromeClient is set before the detail request; TipDetailStep receives the
		// reply.
		fragment.contentWebView.setWebChromeClient(new WebChromeClient());
		UserSdkManager.getInstance(fragment.activity, null).requestTipDetail(
				new TipDetailStep(fragment), item);
	}

	static void createCategoryAdapter(FragCenterTipsPageNew fragment) {
		// Only builds the adapter; it is not attached to categoryGrid here.
		fragment.categoryAdapter = new CategoryAdapter(fragment);
	}

	// 请求第一页条目
	static void loadTipsItems(FragCenterTipsPageNew fragment) {
		// Shows the item list and clears the sub-category state. It then asks for 10 items from
		// offset 0 with an empty string argument, and the replies go to the shared itemsStep.
		fragment.itemsList.setVisibility(View.VISIBLE);
		fragment.subCategoryGrid.setVisibility(View.GONE);
		fragment.subCategories = null;
		UserSdkManager.getInstance(fragment.activity, null).requestTipsItems(
				fragment.itemsStep, 0, 10, "");
	}

	// 把推荐条目逐个加入推荐列表
	static void showRecommendList(FragCenterTipsPageNew fragment) {
		// A null list clears the recommendations. A non-null list is added after whatever views
		// the layout already holds, since removeAllViews runs only in the null case.
		if (fragment.tipsItems == null) {
			fragment.recommendLayout.removeAllViews();
			return;
		}
		for (TipsItem item : (List<TipsItem>) fragment.tipsItems) {
			TextView itemView = new TextView(fragment.activity);
			itemView.setText(item.title);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			itemView.setGravity(Gravity.CENTER_VERTICAL);
			// The tip itself is stored as the view's tag, next to a click listener built with this
			// fragment.
			itemView.setTag(item);
			// Padding is 10dp on the left, top and bottom and 20dp on the right.
			itemView.setPadding(GlobalUtil.dpToPx(fragment.activity, 10),
					GlobalUtil.dpToPx(fragment.activity, 10),
					GlobalUtil.dpToPx(fragment.activity, 20),
					GlobalUtil.dpToPx(fragment.activity, 10));
			itemView.setBackgroundResource(Res.getResourceId("drawable",
					"yyh_tvbtn_background_normal"));
			itemView.setTextColor(fragment.getActivity().getResources()
					.getColor(Res.getResourceId("color", "yyh_gray_8")));
			itemView.setOnClickListener(new RecommendClickListener(fragment));
			itemView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			fragment.recommendLayout.addView(itemView);
		}
	}

}
