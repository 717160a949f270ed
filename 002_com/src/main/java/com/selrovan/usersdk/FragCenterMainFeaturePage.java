/*
 * Shows a paged list of recommended apps in the account center. onViewCreated builds the adapter
 * and list once, then sets viewReady. loadApps then asks UserSdkManager for the first ten entries
 * through a PageListCallback, with the loading flag guarding against overlapping requests.
 * applyResponse merges each reply into appList and records the paging position, and showList swaps
 * the loading view for the list.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrovan.model.ResponseApp;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.ArrayList;

/** 个人中心->精品推荐的界面显示 */
public class FragCenterMainFeaturePage extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser)LYPlatformAnalytics.onEvent("显示精品", null);
	}

	ZCListView listView;

	ArrayList appList;
	private AppListAdapter adapter;
	View footerView;

	Handler handler = new Handler();
	boolean loading = false;
	boolean reachedEnd = false;
	boolean needRefresh;

	int nextStart;
	private int totalSize;
	int loadedPages;
	int appCount;
	private LinearLayout loadingView;
	public void setActivity(Activity activity){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(inflater==null) inflater = LayoutInflater.from(getActivity()); 
		return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_jingpin"), container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (ZCListView) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_listview"));
		listView.setOnRefreshListener(new PageRefreshListener(this));
		footerView = LayoutInflater.from(getActivity()).inflate(Res.getResourceId("layout", "yyh_footer_view"), null);
		loadingView = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_loading"));

		// The list and count are reset only the first time. A recreated view gets the existing
		// adapter and data.
		if (adapter == null) {
			appList = new ArrayList();
			appCount = 0;
			adapter = new AppListAdapter(this);
		}
		listView.setAdapter(adapter);
		viewReady = true;
	}

	
	/**
	 * Runs the page load 250 ms later on the handler created when the field was initialised.
	 */
	final void scheduleRefresh() {
		handler.postDelayed(new PageLoadRunnable(this), 250);
	}

	/** 加载精品应用列表 */
	final void loadApps() {
		// Does nothing until onViewCreated has run. Calls made while loading is true are ignored,
		// and this class never sets loading back to false.
		if (!viewReady) {
			return;
		}
		if (loading) {
			return;
		}
		loading = true;
		SecureStore.getString("yyh_applist", "");
		/** 缓存已停用，始终请求网络 */
		String cachedJson = "";
		if (cachedJson.length() >= 2) {
			/** 解析数据填充控件 */
			applyResponse(cachedJson, false);
			showList();
		} else {
			/** 请求应用列表 */
			UserSdkManager.getInstance(getActivity(), null).requestTips(0, 10, new PageListCallback(this));
		}
	}
	
	// 显示列表视图
	final void showList() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// The "more" footer is added only while pages remain.
		if (!reachedEnd) {
			// 显示更多
			listView.addFooterView(footerView);
		}
	}

	final void applyResponse(String json, boolean clear) {
		ResponseApp responseApp = AccountResponseParser.parseAppResponse(json);
		nextStart = responseApp.nextStart;
		totalSize = responseApp.totalSize;
		// The end is reached when the next start index equals the total. For example, nextStart 10
		// with totalSize 10 gives true, while nextStart 10 with totalSize 25 gives false.
		reachedEnd = nextStart == totalSize;
		if (clear) {
			appList.clear();
		}
		// A null or empty app list leaves appCount unchanged and the adapter unnotified.
		if (responseApp.apps == null || responseApp.apps.size() <= 0) {
			return;
		}
		appList.addAll(responseApp.apps);
		appCount = appList.size();
		adapter.notifyDataSetChanged();
	}
	
	/** 界面是否已创建 */
	private boolean viewReady = false;
}
