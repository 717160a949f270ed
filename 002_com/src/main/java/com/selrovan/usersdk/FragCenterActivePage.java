/*
 * Fragment that lists actives in a pull-to-refresh list with a load-more footer. onViewCreated
 * wires the list, footer button and adapter, and keeps an existing adapter and its items when the
 * view is recreated. loadNextPage is guarded by the loading flag and requests tips through
 * UserSdkManager; ActiveLoadCallback receives the reply. onActivesLoaded turns the JSON into
 * paging state and list items, and showList swaps the loading view for the list. Becoming visible
 * logs an analytics event.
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
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.ArrayList;
import java.util.Map;

public class FragCenterActivePage extends Fragment {
   ZCListView listView;
   ArrayList items;
   Button moreButton;
   ActiveListAdapter adapter;
   LinearLayout loadingLayout;
   private Handler handler = new Handler();
   boolean loading = false;
   boolean reachedEnd = false;
   /**
    * One past the last index the server reported, taken from end + 1.
    */
   int nextPage;
   boolean pendingRefresh = false;
   int totalSize;
   boolean footerShown = false;
   int pageSize;
   View footerView;
   int itemCount;

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser) {
         LYPlatformAnalytics.onEvent("显示活动", (Map)null);
      }

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(inflater == null) {
         inflater = LayoutInflater.from(this.getActivity());
      }

      return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_active"), container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.listView = (ZCListView)view.findViewById(Res.getResourceId("id", "yyh_center_active_listview"));
      this.listView.setOnRefreshListener(new PullRefreshListener(this));
      // The footer is inflated without a parent and is attached to the list only in showList.
      this.footerView = LayoutInflater.from(this.getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_footer"), (ViewGroup)null);
      this.moreButton = (Button)this.footerView.findViewById(Res.getResourceId("id", "yyh_center_jingpin_btn_getmore"));
      this.loadingLayout = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_active_loading"));
      this.moreButton.setOnClickListener(new LoadMoreClickListener(this));
      // The adapter and item list survive view recreation; only the first creation starts with an
      // empty list.
      if(this.adapter == null) {
         this.items = new ArrayList();
         this.itemCount = 0;
         ArrayList itemList = this.items;
         this.adapter = new ActiveListAdapter(this);
      }
      this.listView.setAdapter(this.adapter);

   }

   final void showListDelayed() {
      // Runs ActiveRefreshTask on the fragment's handler after 250 ms.
      this.handler.postDelayed(new ActiveRefreshTask(this), 250L);
   }

   final void loadNextPage() {
      if(!this.loading) {
         // The flag is set before the request, so repeated calls do nothing until it is cleared.
         this.loading = true;
         UserSdkManager.getInstance(this.getActivity(), (String)null).requestTips(0, 10, new ActiveLoadCallback(this));
      }

   }

   // Applies a loaded page of actives; clear drops the items shown so far.
   static void onActivesLoaded(FragCenterActivePage page, String json, boolean clear) {
      ResponseActive active = AccountResponseParser.parseActiveResponse(json);
      // Example: end 9 and size 25 give nextPage 10 and reachedEnd false; end 24 gives 25, which
      // reaches the end.
      page.nextPage = active.end + 1;
      page.totalSize = active.size;
      page.reachedEnd = page.nextPage >= page.totalSize;
      // The adapter is notified even when the new page is empty, so a refresh with no items
      // empties the list.
      if(clear) {
         page.items.clear();
         page.itemCount = 0;
         page.adapter.notifyDataSetChanged();
      }

      // A null or empty actives list leaves the items and itemCount unchanged.
      if(active.actives != null && active.actives.size() > 0) {
         page.items.addAll(active.actives);
         page.itemCount = page.items.size();
         page.adapter.notifyDataSetChanged();
      }
   }

   // Replaces the loading view by the list, with the footer while more pages remain.
   static void showList(FragCenterActivePage page) {
      page.loadingLayout.setVisibility(8);
      page.listView.setVisibility(0);
      // The footer with the load-more button is added only while reachedEnd is false.
      if(!page.reachedEnd) {
         page.listView.addFooterView(page.footerView);
      }
   }
}
