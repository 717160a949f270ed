/*
 * Account-center page that lists activity entries in a pull-to-refresh list with a load-more
 * footer. onViewCreated wires the refresh and load-more listeners and creates the item list and
 * adapter only once, so they survive view recreation for as long as the fragment instance lives.
 * onActivesLoaded parses a page, moves the paging cursor and appends or replaces items. showList
 * swaps the loading view for the list and adds the footer while more pages remain.
 * scheduleLoadMore posts an ActivePageRunnable on this fragment's Handler.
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
    Button moreButton;
    ActiveListAdapter adapter;
    ArrayList items;
    LinearLayout loadingLayout;
    View footerView;
    private Handler mHandler = new Handler();
    boolean loading = false;
    boolean allLoaded = false;
    /**
     * Index of the first item of the next page: the parsed end plus one.
     */
    int nextStart;
    int totalSize;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        View view = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_active"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        listView = (ZCListView) view.findViewById(Res.getResourceId("id", "yyh_center_active_listview"));
        listView.setOnRefreshListener(new PullRefreshListener2(FragCenterActivePage.this));
        // Inflated without a parent, so the footer appears only once showList adds it to the list.
        footerView = LayoutInflater.from(getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_footer"), null);
        moreButton = (Button) footerView.findViewById(Res.getResourceId("id", "yyh_center_jingpin_btn_getmore"));
        loadingLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_active_loading"));

        moreButton.setOnClickListener(new LoadMoreClickListener(FragCenterActivePage.this));
        // Guarded so that a recreated view reuses the existing items and adapter instead of
        // starting empty.
        if (adapter == null) {
            items = new ArrayList();
            itemCount = 0;
            adapter = new ActiveListAdapter(FragCenterActivePage.this);
        }
        listView.setAdapter(adapter);
    }

    boolean requested = false;
    int itemCount;

    final void scheduleLoadMore() {
        // Each call posts a new runnable after 250 ms; nothing here cancels earlier posts.
        mHandler.postDelayed(new ActivePageRunnable(FragCenterActivePage.this), 250);
    }

    // Parses a page of actives; a refresh replaces the current items
    void onActivesLoaded(String response, boolean refresh) {
        ResponseActive active = AccountResponseParser.parseActive(response);
        // Example: a page ending at index 19 with size 45 gives nextStart 20 and allLoaded false;
        // a page ending at 44 gives 45 and allLoaded true.
        nextStart = active.end + 1;
        totalSize = active.size;
        allLoaded = nextStart >= totalSize;
        // A refresh clears and notifies first, so an empty refreshed page leaves the list empty
        // instead of keeping the old rows.
        if (refresh) {
            items.clear();
            itemCount = 0;
            adapter.notifyDataSetChanged();
        }
        // Null or empty pages add nothing; otherwise itemCount follows items.size() after the
        // append.
        if (active.actives != null && active.actives.size() > 0) {
            items.addAll(active.actives);
            itemCount = items.size();
            adapter.notifyDataSetChanged();
        }
    }

    void showList() {
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // The footer with the load-more button is added only while nextStart is below totalSize.
        if (!allLoaded) {
            listView.addFooterView(footerView);
        }
    }
}
