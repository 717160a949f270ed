/*
 * Fragment that lists activities with pull-to-refresh and a load-more footer. onViewCreated wires
 * the list, footer and listeners and creates the adapter once. requestActiveList asks
 * UserSdkManager for the first page. onActivesLoaded then applies paging fields from the response
 * and adds rows to activeList, and showList swaps the loading view for the list.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrovan.model.ResponseActive;

import java.util.ArrayList;

public class FragCenterActivePage extends Fragment {
	ZCListView listView;
	ArrayList activeList;
	ActiveListAdapter adapter;
	final int pageSize = 10;
	Button loadMoreButton;
	LinearLayout loadingLayout;
	View footerView;
	Handler mHandler = new Handler();
	boolean isLoading = false;
	boolean allLoaded = false;
	boolean hasLoaded = false;
	int nextStart;
	int totalSize;
	boolean isEmpty;
	boolean isRefreshing = false;
	int pageIndex;
	int loadedCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View rootView = inflater.inflate(
				Res.getResourceId("layout", "yyh_accountcenter_active"),
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (ZCListView) view.findViewById(Res.getResourceId("id",
				"yyh_center_active_listview"));
		listView.setOnRefreshListener(new ActiveRefreshListener(this));
		footerView = LayoutInflater.from(getActivity()).inflate(
				Res.getResourceId("layout", "yyh_accountcenter_footer"),
				null);

		loadMoreButton = (Button) footerView.findViewById(Res.getResourceId(
				"id", "yyh_center_jingpin_btn_getmore"));
		loadingLayout = (LinearLayout) view.findViewById(Res.getResourceId(
				"id", "yyh_center_active_loading"));
		loadMoreButton.setOnClickListener(new LoadMoreClickListener2(this));
		// The adapter and list are created only once, so rows loaded earlier are kept when the
		// view is rebuilt for the same fragment instance.
		if (adapter == null) {
			activeList = new ArrayList();
			loadedCount = 0;
			adapter = new ActiveListAdapter(this, activeList);
		}
		listView.setAdapter(adapter);
	}

	final void scheduleRefresh() {
		// The refresh runnable runs after a 250 ms delay on this fragment's Handler.
		mHandler.postDelayed(new ActiveRefreshRunnable(this), 250);
	}

	final void requestActiveList() {
		// isLoading blocks a second request while one is marked in flight; this method does not
		// clear it.
		if (isLoading)
			return;
		isLoading = true;
		// The request always starts at 0 with pageSize 10.
		UserSdkManager.getInstance(getActivity(), null).sendGetActiveList(
				0, pageSize, new ActiveLoadCallback(this));
	}

	// 解析活动列表并更新分页状态，refresh为true时先清空已有数据
	static void onActivesLoaded(FragCenterActivePage page, String json, boolean refresh) {
		ResponseActive response = ResponseParser.getActives(json);
		// For example, end 9 and size 25 give nextStart 10 and allLoaded false; end 24 gives
		// nextStart 25, so allLoaded becomes true.
		page.nextStart = response.end + 1;
		page.totalSize = response.size;
		page.isEmpty = page.totalSize <= 0;
		page.allLoaded = page.nextStart >= page.totalSize;
		// A refresh empties the list and resets the counters before the new rows are added.
		if (refresh) {
			page.activeList.clear();
			page.pageIndex = 0;
			page.loadedCount = 0;
			page.adapter.notifyDataSetChanged();
		}
		// Outside a refresh, an empty or null batch leaves loadedCount and the adapter as they are.
		if (response.actives != null && response.actives.size() > 0) {
			page.activeList.addAll(response.actives);
			page.loadedCount = page.activeList.size();
			page.adapter.notifyDataSetChanged();
		}
	}

	// 加载完成后显示列表，未全部加载时添加底部“更多”视图
	static void showList(FragCenterActivePage page) {
		page.loadingLayout.setVisibility(View.GONE);
		page.listView.setVisibility(View.VISIBLE);
		// The footer with the more button is added only while rows remain to load.
		if (!page.allLoaded) {
			page.listView.addFooterView(page.footerView);
		}
	}
}
