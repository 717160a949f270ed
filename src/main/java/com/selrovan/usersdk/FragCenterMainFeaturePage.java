/*
 * Shows a pull-to-refresh list of recommended apps backed by appList and AppListAdapter.
 * onViewCreated binds the list, footer and loading view, loadData starts the first fetch through
 * AccountController once the view exists, and applyResponse parses a response, records the paging
 * state and appends or replaces the items. showList swaps the loading view for the list and adds
 * the footer while more pages remain.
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

import java.util.ArrayList;

/**
 * 账号中心精品推荐页面
 */
public class FragCenterMainFeaturePage extends Fragment {

    ZCListView listView;
    
    Handler mHandler = new Handler();

    boolean isLoading = false;
    
    boolean isLastPage = false;
    
    View footerView;
    
    int nextStart;
    
    private int totalSize;
    
    ArrayList appList;
    
    private AppListAdapter adapter;
    
    int appCount;
    
    private LinearLayout loadingView;
    
    private boolean isViewCreated = false;

    public void setActivity(Activity activity) {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }

        View view = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_jingpin"), container, false);
        return view;
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        listView = ((ZCListView) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_listview")));
        listView.setOnRefreshListener(new PullRefreshListener(this));
        
        footerView = LayoutInflater.from(getActivity()).inflate(Res.getResourceId("layout", "yyh_footer_view"), null);
        loadingView = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_loading"));
        
        // The adapter, list and count survive a recreated view on the same fragment instance; only
        // the first creation starts them empty.
        if (adapter == null) {
            appList = new ArrayList();
            appCount = 0;
            adapter = new AppListAdapter(this);
        }
        listView.setAdapter(adapter);
        isViewCreated = true;
    }
    
    
    final void scheduleLoad() {
        // mHandler was created along with the fragment, so the runnable runs 250 ms later on that
        // thread's looper.
        mHandler.postDelayed(new DelayedRefreshRunnable(this), 250);
    }
    
    
    final void loadData() {
        // Does nothing before onViewCreated has run or while a load is in flight; isLoading is set
        // before any work, so repeat calls are ignored.
        if(!isViewCreated) {
            return;
        }
        if (!isLoading) {
            isLoading = true;
            PreferenceStore.getString("yyh_applist", "");
            String jsonCache = "";
            // A string of two or more characters is applied directly as a response with no
            // request; otherwise the fetch goes out with 0 and a MainFeatureLoadCallback holding
            // this page.
            if (jsonCache.length() >= 2) {
                applyResponse(jsonCache, false);
                showList();
            } else {
                AccountController.init(getActivity(), null).getAppListCallback(0, new MainFeatureLoadCallback(this));
            }
        }
            
    }
    
    
    final void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // The footer is added only while isLastPage, set in applyResponse, is false.
        if (!isLastPage) {
            listView.addFooterView(footerView);
        }
    }
    
    
    final void applyResponse(String response, boolean isPullRefresh) {
        ResponseApp app = AccountResponseParser.parseApps(response);
        nextStart = app.nextStart;
        totalSize = app.totalSize;
        // Paging ends when nextStart reaches totalSize, e.g. 40 of 40 marks the last page and 20
        // of 40 leaves it open.
        isLastPage = nextStart == totalSize;
        // A pull refresh clears the list before adding; otherwise the batch is appended. A null or
        // empty batch leaves appCount and the adapter untouched.
        if (isPullRefresh) {
            appList.clear();
        }
        if (app.apps!=null && app.apps.size()>0) {
            appList.addAll(app.apps);
            appCount = appList.size();
            adapter.notifyDataSetChanged();
        }
    }
}
