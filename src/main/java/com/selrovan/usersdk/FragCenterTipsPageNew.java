/*
 * Shows tips as a category grid, an item list and a detail page with a WebView. onViewCreated
 * binds the views, hides the list and detail containers behind a loading message, requests the
 * categories through TipsCategoriesCallback and attaches a TipsListAdapter. showTipDetail switches
 * to the detail page and requests its content; isCanBack and goBack switch back to the list. The
 * nested interfaces declare the success and failure callbacks that the controller requests report
 * through. hostActivity is set in onViewCreated, so methods that use it need the view to have been
 * created first.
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

import com.selrovan.model.ResponseTips;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragCenterTipsPageNew extends Fragment {
	WebView contentWebView;
	TextView timeText;
	LinearLayout recommendLayout;
	BaseAdapter categoryAdapter;
	BaseAdapter subCategoryAdapter;
	BaseAdapter itemsAdapter;
	List categories;
	List subCategories;
	List recommendList;
	/**
	 * True while the detail container is shown instead of the list container.
	 */
	boolean isDetailShown = false;
	TextView noTipsText;
	/**
	 * Formats a tip's publish time on the detail page.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Handler mHandler = new Handler();
	LinearLayout noTipsLayout;

	int currentPage = 0;
	/**
	 * Captured in onViewCreated and used by later requests and view creation.
	 */
	Activity hostActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View v = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_new_tips"), container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		hostActivity = getActivity();
		categoryGrid = (GridView) view.findViewById(Res.getResourceId("id", "gv_tips_category"));
		subCategoryGrid = (GridView) view.findViewById(Res.getResourceId("id", "gv_tips_sub_category"));
		itemsList = (ListView) view.findViewById(Res.getResourceId("id", "lv_tips_items"));

		// The category grid and item list start visible and the sub-category grid hidden, but
		// their parent container is hidden below.
		categoryGrid.setVisibility(View.VISIBLE);
		subCategoryGrid.setVisibility(View.GONE);
		itemsList.setVisibility(View.VISIBLE);

		listContainer = (RelativeLayout) view.findViewById(Res.getResourceId("id", "rl_views"));
		detailContainer = (RelativeLayout) view.findViewById(Res.getResourceId("id", "rl_details"));
		backButton = (TextView) view.findViewById(Res.getResourceId("id", "tv_btn_back"));
		titleText = (TextView) view.findViewById(Res.getResourceId("id", "tv_title"));
		timeText = (TextView) view.findViewById(Res.getResourceId("id", "tv_time"));
		recommendLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "ll_recommend_list"));
		contentWebView = (WebView) view.findViewById(Res.getResourceId("id", "wv_content"));

		// Both containers stay hidden while noTipsLayout shows the loading text.
		listContainer.setVisibility(View.GONE);
		detailContainer.setVisibility(View.GONE);

		webScrollView = (ScrollView) view.findViewById(Res.getResourceId("id", "sv_webview"));
		noTipsText = (TextView) view.findViewById(Res.getResourceId("id", "tv_no_tips_msg"));
		noTipsLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "ll_tv_no_tips_msg"));
		noTipsLayout.setVisibility(View.VISIBLE);
		noTipsText.setText("加载中……");
		// The click is handled by TipsRetryClickListener, which is given this fragment.
		backButton.setOnClickListener(new TipsRetryClickListener(this));

		// The categories request and the items adapter are both set up each time the view is
		// created.
		AccountController.init(getActivity(), null).getTipsCenter(new TipsCategoriesCallback(this));
		itemsAdapter = new TipsListAdapter(this);
		itemsList.setAdapter(itemsAdapter);
	}

	protected boolean isCanBack() {
		if (isDetailShown) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reverses showTipDetail: the list shows again and isCanBack turns false.
	 */
	protected void goBack() {
		listContainer.setVisibility(View.VISIBLE);
		detailContainer.setVisibility(View.GONE);
		isDetailShown = false;
	}

	/**
	 * Expects onViewCreated to have run, since it uses hostActivity and the detail views.
	 */
	void showTipDetail(TipsItem tip) {
		isDetailShown = true;
		listContainer.setVisibility(View.GONE);
		detailContainer.setVisibility(View.VISIBLE);
		// Scrolls back to the top, so a new tip does not open at the previous tip's scroll
		// position.
		webScrollView.scrollTo(0, 0);
		titleText.setText(tip.title);
		// tip.publishTime is taken as milliseconds since the epoch and shown in the device's time zone.
		timeText.setText(dateFormat.format(new Date(tip.publishTime)));
		// A fresh WebChromeClient is set on each opening.
		contentWebView.setWebChromeClient(new WebChromeClient());
		// The content is requested here; titleText and timeText are filled at once from the tip
		// itself.
		AccountController.init(hostActivity, null).getTipsDetail(new TipsDetailCallback(this), tip);
	}

	void createCategoryAdapter() {
		categoryAdapter = new TipsCategoryAdapter(this);
	}

	/**
	 * Clears the sub-category state and shows the item list before requesting items with an empty
	 * string argument.
	 */
	void loadTipsItems() {
		itemsList.setVisibility(View.VISIBLE);
		subCategoryGrid.setVisibility(View.GONE);
		subCategories = null;
		// Uses the single shared itemsStep, so every items response goes to the same callback
		// object.
		AccountController.init(hostActivity, null).getTipsItems(itemsStep, "");
	}

	/**
	 * The layout is cleared first; a non-null list then replaces the views it held.
	 */
	void showRecommendList() {
		recommendLayout.removeAllViews();
		if (recommendList == null) {
			return;
		}
		// Unchecked cast; every element of recommendList must be a TipsItem, or this throws
		// ClassCastException.
		for (TipsItem tip : (List<TipsItem>) recommendList) {
			TextView itemView = new TextView(hostActivity);
			itemView.setText(tip.title);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			itemView.setGravity(Gravity.CENTER_VERTICAL);
			// The tag carries the TipsItem for the click listener.
			itemView.setTag(tip);
			// The padding is 10dp on the left, top and bottom and 20dp on the right, converted to
			// pixels for the current density.
			itemView.setPadding(ToastUtil.dpToPx(hostActivity, 10), ToastUtil.dpToPx(hostActivity, 10),
					ToastUtil.dpToPx(hostActivity, 20), ToastUtil.dpToPx(hostActivity, 10));
			itemView.setBackgroundResource(Res.getResourceId("drawable", "yyh_tvbtn_background_normal"));
			itemView.setTextColor(getActivity().getResources().getColor(Res.getResourceId("color", "yyh_gray_8")));
			itemView.setOnClickListener(new TipsTagClickListener(this));
			itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			recommendLayout.addView(itemView);
		}
	}

	GridView categoryGrid;
	GridView subCategoryGrid;
	ListView itemsList;

	RelativeLayout listContainer;
	RelativeLayout detailContainer;
	private TextView backButton;
	TextView titleText;
	ScrollView webScrollView;

	/**
	 * Created once with the fragment and reused by every loadTipsItems call.
	 */
	GetTipsItemsStep itemsStep = new TipsItemsCallback(this);

	int itemOffset = 0;

	/**
	 * Callbacks for the category request; only success and failure are reported.
	 */
	public interface CenterGetTips {
		void doWhenSuccess(final ResponseTips response);

		void doWhenFailed();
	}

	/**
	 * Besides success and failure, also reports a bind failure.
	 */
	public interface GetRecommendStep {
		void doWhenSuccess(ResponseTips response);

		void doWhenFailed();

		void doWhenBindFailed();
	}

	public interface GetTipsDetail {

		void doWhenSuccess(ResponseTips response);

		void doWhenFailed();

		void doWhenBindFailed();

	}

	/**
	 * The third callback is named doWhenBindFiled, and implementers must use that exact name.
	 */
	public interface GetTipsItemsStep {
		void doWhenSuccess(ResponseTips resp);
		void doWhenFailed();
		void doWhenBindFiled();
	}
}
