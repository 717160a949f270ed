/*
 * Shows a paged list of recommended apps in a ZCListView, with a load-more footer. loadApps uses
 * the string stored under yyh_applist when it has at least two characters; otherwise it requests
 * the first PAGE_SIZE entries through UserSdkManager. In both cases applyAppResponse parses the
 * data into appList and updates nextStart, totalSize and allLoaded, and showList then hides the
 * loading view and shows the list. isLoading is set on entry and blocks further calls while it
 * stays set.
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

import com.selrovan.model.ResponseApp;

import java.util.ArrayList;

/**
 * 中心主页 - 精品推荐
 */
public class FragCenterMainFeaturePage extends Fragment {

    ZCListView listView;
    ArrayList appList;
    AppListAdapter appAdapter;
    /**
     * This is the page size passed with start 0 in the first request.
     */
    final int PAGE_SIZE = 10;
    final String appListKey = "yyh_applist";
    Button getMoreButton;
    View footerView;
    LinearLayout loadingLayout;
    Handler mHandler = new Handler();
    boolean isLoading = false;
    boolean allLoaded = false;
    boolean hasPendingLoad = false;
    /**
     * Paging values copied from the last parsed response; listCount follows appList.size() after
     * each non-empty batch.
     */
    int nextStart; 
    int totalSize;
    int listOffset;
    int listCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null)
            inflater = LayoutInflater.from(getActivity());

        return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_jingpin"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ZCListView) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_listview"));
        listView.setOnRefreshListener(new RefreshAllAppsListener(this));
        // The footer is inflated without a parent; showList attaches it to the list later.
        footerView = LayoutInflater.from(getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_footer"), null);
        getMoreButton = (Button) footerView.findViewById(Res.getResourceId("id", "yyh_center_jingpin_btn_getmore"));
        loadingLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_jingpin_loading"));
        getMoreButton.setOnClickListener(new LoadMoreClickListener(this));
        
        // The adapter and its list live as long as the fragment instance, so they are created only
        // for the first view and reused when the view is rebuilt.
        if (appAdapter == null) { //first load
            appList = new ArrayList<>();
            listCount = 0;
            appAdapter = new AppListAdapter(FragCenterMainFeaturePage.this);
        }
        listView.setAdapter(appAdapter);
    }
    
    /**
     * Runs loadApps 250 ms later, on the thread whose looper mHandler was bound to when the
     * fragment was constructed.
     */
    final void scheduleLoad() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadApps();
            }
        }, 250);
    }
    
    final void loadApps() {
        if (isLoading) return;

        isLoading = true;
        
        String appListString = PasswordEncoder.getString(appListKey, ""); //yyh_applist
        // A stored string shorter than two characters, including the empty default, counts as no
        // saved data and triggers a request with 0 and PAGE_SIZE.
        if (appListString == null || appListString.length() < 2) {
            UserSdkManager ysdk = UserSdkManager.getInstance(getActivity(), null);
            ysdk.sendGetAllAppsRequests(0, PAGE_SIZE, new RequestCallBack() {
                @Override
                public void onFailure(int errCode, final String errMsgStr,
                        Throwable error) {
                    // On failure only the loading view is hidden; isLoading is cleared so a later
                    // call can try again.
                    isLoading = false;
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String content) {
                    applyAppResponse(content, false);
                    showList();
                }

            });
        } else {
            applyAppResponse(appListString, false);
            showList();
        }
    }
    
    /**
     * The footer is added only while more items remain, i.e. allLoaded is false.
     */
    final void showList() {
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (!allLoaded) {
            listView.addFooterView(footerView);
        }
    }
    
    /**
     * Example: nextStart 10 and totalSize 25 leave allLoaded false, while 25 and 25 set it true.
     * With refresh the list is emptied first. A null or empty apps list leaves appList and the
     * adapter untouched.
     */
    final void applyAppResponse(String data, boolean refresh) {
        ResponseApp appListResp = ResponseParser.getCpApps(data);
        nextStart = appListResp.nextStart;
        totalSize = appListResp.totalSize;
        allLoaded = nextStart == totalSize;
        if (refresh) {
            appList.clear();
            listOffset = 0;
        }
        if (appListResp.apps != null && appListResp.apps.size() > 0) {
            appList.addAll(appListResp.apps);
            listCount = appList.size();
            appAdapter.notifyDataSetChanged();
        }
    }
    
    
}
